/*
 * Body of the loyalty/menu call: an optional small banner, the level descriptions and the menu
 * items, built from JSON.
 */
package app.membership

import app.response.BannerResponse
import com.google.gson.annotations.SerializedName

data class LoyaltyMenuResponse(
    @SerializedName("smallBanner") val smallBanner: BannerResponse? = null,
    @SerializedName("levelsInfo") val levelsInfo: List<LoyaltyLevelResponse>,
    @SerializedName("items") val items: List<LoyaltyMenuItemResponse>
)
