/*
 * Gson model of a showcase block: an optional title, its products as ShowcaseProductResponse
 * items, optional AdBannerResponse banners and block-level tracking URLs.
 */
package app.showcase

import app.ads.AdBannerResponse
import com.google.gson.annotations.SerializedName

/**
 * products is typed non-null, while banners and every other property are nullable.
 */
data class ShowcaseResponse(
    @SerializedName("title")
    var title: String?,
    @SerializedName("impressionUrl")
    var impressionUrl: String?,
    @SerializedName("products")
    var products: List<ShowcaseProductResponse>,
    @SerializedName("isHighlighted")
    var isHighlighted: Boolean?,
    @SerializedName("clickUrl")
    var clickUrl: String?,
    @SerializedName("destinationUrl")
    var destinationUrl: String?,
    @SerializedName("viewUrl")
    var viewUrl: String?,
    @SerializedName("banners")
    var banners: List<AdBannerResponse>?
)
