/*
 * Gson model of one applied discount, with its campaign and promotion ids, its amount, and whether
 * it comes from a campaign or a coupon.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("campaignID")
    val campaignId: String?,
    @SerializedName("promotionID")
    val promotionId: String?,
    @SerializedName("value")
    val value: Float?,
    @SerializedName("basedOnCampaign")
    val basedOnCampaign: Boolean?,
    @SerializedName("basedOnCoupon")
    val basedOnCoupon: Boolean?
)
