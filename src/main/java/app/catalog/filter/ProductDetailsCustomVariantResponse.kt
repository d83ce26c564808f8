/*
 * Gson model for a product variant's custom attributes, each read from a JSON key with a c_
 * prefix. Only productId is required. Every other field may be null, from the prices and swatch
 * image groups to the two dated tags, the active tag list and the click-and-collect flag, so
 * callers must handle missing values.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

/**
 * Each of the two tags has its own subtitle, enable flag and start and end dates, and the dates
 * stay unparsed strings here.
 */
data class ProductDetailsCustomVariantResponse(
    @SerializedName("c_product_id")
    val productId: String,
    @SerializedName("c_swatchImage")
    val swatchImage: List<ProductDetailsImageGroupResponse>?,
    @SerializedName("c_ProductMarketingTags")
    val productMarketingTags: String?,
    @SerializedName("c_salesPrice")
    val salesPrice: Float?,
    @SerializedName("c_price")
    val price: Float?,
    @SerializedName("c_currentBasePrice")
    val currentBasePrice: Float?,
    @SerializedName("c_tag1subtitle")
    val tag1Subtitle: String?,
    @SerializedName("c_tag1enable")
    val tag1Enabled: Boolean?,
    @SerializedName("c_tag1startDate")
    val tag1StartDate: String?,
    @SerializedName("c_tag1endDate")
    val tag1EndDate: String?,
    @SerializedName("c_tag2subtitle")
    val tag2Subtitle: String?,
    @SerializedName("c_tag2enable")
    val tag2Enabled: Boolean?,
    @SerializedName("c_tag2startDate")
    val tag2StartDate: String?,
    @SerializedName("c_tag2endDate")
    val tag2EndDate: String?,
    @SerializedName("c_expiration_bazar_tag")
    val expirationBazarTag: String?,
    @SerializedName("c_activeTagsArray")
    val activeTagsArray: List<String>?,
    @SerializedName("c_enableClickCollect")
    val enableClickAndCollect: Boolean?,
    @SerializedName("c_excludedPromotionMessage")
    val excludedPromotionMessage: String?,
)
