/*
 * Describes one product as Gson reads it from a JSON response, with each property bound to its key
 * through @SerializedName, so a Kotlin property can be renamed freely but the key string must
 * match the payload exactly. Many custom keys carry a c_ prefix that the property names drop.
 * Nested data reuses the sibling response types, and setProducts nests this same type, so set
 * members are parsed with the full product shape. The class declares no behaviour beyond what a
 * data class generates; it is only filled and read.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so the Kotlin types are not checked: a
 * missing key leaves even non-nullable properties such as brand, price or inventory null or zero,
 * and nullable ones are null when their key is absent. The two tag slots each keep a subtitle, an
 * enabled flag and start and end dates as unparsed strings. imageGroups and
 * defaultVariantImageGroups share one type, as do the two click-and-collect ats fields, while
 * customVariantsInfo uses the same custom variant type as ProductDetailsSetResponse.variants.
 */
data class ProductDetailsResponse(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("c_master_name")
    val masterName: String?,

    @SerializedName("manufacturer_name")
    val manufacturerName: String?,

    @SerializedName("c_brand")
    val brand: String,

    @SerializedName("c_brand_id")
    val brandId: String?,

    @SerializedName("short_description")
    val shortDescription: String?,


    @SerializedName("long_description")
    val longDescription: String?,

    @SerializedName("c_usage")
    val usage: String?,

    @SerializedName("c_ingredients")
    val ingredients: String?,

    @SerializedName("price")
    val price: Float,

    @SerializedName("c_webEquivalent")
    val webEquivalent: String?,

    @SerializedName("price_max")
    val priceMax: Float?,

    @SerializedName("price_per_unit")
    val pricePerUnit: Float,

    @SerializedName("price_per_unit_max")
    val pricePerUnitMax: Float?,

    @SerializedName("c_lastPriceExported")
    val lastPriceExported: Float?,

    @SerializedName("image_groups")
    val imageGroups: List<ProductDetailsImageGroupResponse>?,

    @SerializedName("variants")
    val variants: List<ProductDetailsVariantResponse>?,

    @SerializedName("variation_attributes")
    val variationAttributes: List<ProductDetailsVariationAttributesResponse>?,

    @SerializedName("set_products")
    val setProducts: List<ProductDetailsResponse>?,

    @SerializedName("c_product_sets")
    val customSetProducts: List<ProductDetailsSetResponse>?,

    @SerializedName("master")
    val master: ProductDetailsMasterResponse?,

    @SerializedName("c_default_variant_id")
    val defaultVariantId: String?,

    @SerializedName("c_default_variant_image_groups")
    val defaultVariantImageGroups: List<ProductDetailsImageGroupResponse>?,

    @SerializedName("c_ProductMarketingTags")
    val marketingTags: String?,

    @SerializedName("c_variants")
    val customVariantsInfo: List<ProductDetailsCustomVariantResponse>?,

    @SerializedName("inventory")
    val inventory: ProductDetailsInventoryResponse,

    @SerializedName("c_primary_category_display_name")
    val primaryCategoryName: String?,

    @SerializedName("c_highlighted_brand_category_display_name")
    val highlightedBrandCategoryDisplayName: String?,

    @SerializedName("c_categories")
    val categories: List<ProductCategoriesListResponse>?,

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

    @SerializedName("product_promotions")
    val productPromotions: List<ProductPromotion>?,

    @SerializedName("c_enableClickCollect")
    val enableClickAndCollect: Boolean?,

    @SerializedName("c_cnc_favorite_store_ats")
    val cncFavoriteStoreAts: ProductDetailsClickAndCollectFavoriteStoreResponse?,

    @SerializedName("c_cnc_variant_fav_store_ats")
    val cncVariantFavoriteStoreAts: ProductDetailsClickAndCollectFavoriteStoreResponse?,

    @SerializedName("c_excludedPromotionMessage")
    val excludedPromotionMessage: String?,

    @SerializedName("c_bundles")
    val bundles: List<ProductBundleResponse>?,

    @SerializedName("c_availableInWarehouseQuantity")
    val availableInWarehouseQuantity: Int?
)
