/*
 * Holds one product hit from a search response as Gson maps it from JSON, with each property tied
 * to its JSON key through @SerializedName. Images, variants and brand arrive as nested response
 * types. The two tag sets each carry a subtitle, an enable flag and start and end dates, all kept
 * as raw values with no parsing here.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductResponse(
    @SerializedName("product_id")
    val id: String,
    @SerializedName("product_name")
    val name: String?,
    @SerializedName("price")
    val price: Float,
    @SerializedName("c_variants")
    val customVariants: List<ShoppingProductCustomVariantsResponse>?,
    @SerializedName("orderable")
    val orderable: Boolean,
    @SerializedName("c_image_groups")
    val imageGroups: List<ShoppingProductImageGroupResponse>?,
    @SerializedName("c_brand")
    val categoryBrand: ShoppingProductBrandResponse?,
    @SerializedName("c_variantsCount")
    val variantsCount: Int?,
    @SerializedName("c_default_variant_id")
    val defaultVariantId: String?,
    @SerializedName("c_salesPrice")
    val salesPrice: Float?,
    @SerializedName("c_primary_category_display_name")
    val primaryCategoryName: String?,
    @SerializedName("c_highlighted_brand_category_display_name")
    val highlightedBrandCategoryDisplayName: String?,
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
    @SerializedName("c_excludedPromotionMessage")
    val excludedPromotionMessage: String?,
    @SerializedName("c_promotionMessage")
    val cPromotionMessage: String?
)
