/*
 * Gson model of a product variant's custom attributes, all nullable so any field may be absent.
 * The mapper picks the variant whose productId equals the hit's defaultVariantId. It uses
 * currentBasePrice as the old price when it differs from the current price and parses
 * productMarketingTags. It also prefers this variant's active tags and promotion messages over the
 * hit's own.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductCustomVariantsResponse(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("c_currentBasePrice") val currentBasePrice: Float?,
    @SerializedName("c_ProductMarketingTags") val productMarketingTags: String?,
    @SerializedName("c_tag1subtitle") val tag1Subtitle: String?,
    @SerializedName("c_tag1enable") val tag1Enabled: Boolean?,
    @SerializedName("c_tag1startDate") val tag1StartDate: String?,
    @SerializedName("c_tag1endDate") val tag1EndDate: String?,
    @SerializedName("c_tag2subtitle") val tag2Subtitle: String?,
    @SerializedName("c_tag2enable") val tag2Enabled: Boolean?,
    @SerializedName("c_tag2startDate") val tag2StartDate: String?,
    @SerializedName("c_tag2endDate") val tag2EndDate: String?,
    @SerializedName("c_expiration_bazar_tag") val expirationBazarTag: String?,
    @SerializedName("c_activeTagsArray") val activeTagsArray: List<String>?,
    @SerializedName("c_excludedPromotionMessage") val excludedPromotionMessage: String?,
    @SerializedName("c_promotionMessage") val cPromotionMessage: String?,
)
