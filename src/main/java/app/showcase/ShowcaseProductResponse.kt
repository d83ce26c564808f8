/*
 * Gson model of one showcase product, with identity, pricing, media, ratings and optional
 * ad-tracking URLs. Each property reads the JSON key named in its @SerializedName, so Kotlin names
 * can differ from keys: rating comes from averageRating and highlightedBrandCategoryDisplayName
 * from c_highlighted_brand_category_display_name.
 */
package app.showcase

import com.google.gson.annotations.SerializedName

/**
 * Only id, brand, name, thumbnailUrl, price and stampUrls are typed non-null; all other properties
 * are nullable. installment nests a ShowcaseProductInstallmentResponse. Changing an annotation
 * string, not the property name, changes which JSON key gets read.
 */
data class ShowcaseProductResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("redirectId")
    var redirectId: String?,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String,
    @SerializedName("price")
    var price: Float,
    @SerializedName("stampUrls")
    var stampUrls: List<String>,
    @SerializedName("badges")
    var badges: List<String>?,
    @SerializedName("numberOfOptions")
    var numberOfOptions: Int?,
    @SerializedName("listPrice")
    var listPrice: Float?,
    @SerializedName("installment")
    var installment: ShowcaseProductInstallmentResponse?,
    @SerializedName("trackingUrl")
    var trackingUrl: String?,
    @SerializedName("primaryCategoryName")
    var primaryCategoryName: String?,
    @SerializedName("c_highlighted_brand_category_display_name")
    var highlightedBrandCategoryDisplayName: String?,
    @SerializedName("isAdProduct")
    var isAdProduct: Boolean?,
    @SerializedName("clickUrl")
    var clickUrl: String?,
    @SerializedName("impressionUrl")
    var impressionUrl: String?,
    @SerializedName("viewUrl")
    var viewUrl: String?,
    @SerializedName("excludedPromotionMessage")
    var excludedPromotionMessage: String?,
    @SerializedName("promotionMessage")
    var PromotionMessage: String?,
    @SerializedName("averageRating")
    var rating: Float?,
    @SerializedName("reviewCount")
    var reviewCount: Int?
)
