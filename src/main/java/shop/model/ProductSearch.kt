/*
 * Describes one product listing: its ids, current and optional old price, availability, catalogue
 * data, promotion texts and optional ad tracking URLs.
 */
package shop.model

/**
 * Callers may leave out every field that has a default. isAdProduct defaults to false rather than
 * null, and availableStoreIds defaults to an empty list, so a missing store list reads as empty.
 */
data class ProductSearch(
    val id: String,
    val masterId: String,
    val variantId: String?,
    val name: String,
    val price: Float,
    val oldPrice: Float?,
    val thumbnail: String?,
    val installment: Installment?,
    val available: Boolean,
    val categories: List<Category>?,
    val brand: String?,
    val variationsCount: Int?,
    val rating: Float? = null,
    val reviewCount: Int? = null,
    val hasVariationPrice: Boolean,
    val badges: List<String>?,
    val stamps: List<ProductStamp>?,
    val primaryCategoryName: String?,
    val highlightedBrandCategoryDisplayName: String?,
    val excludedPromotionMessage: String?,
    val promotionMessage: String?,
    val isAdProduct: Boolean? = false,
    val clickUrl: String? = null,
    val impressionUrl: String? = null,
    val viewUrl: String? = null,
    val showcaseId: String? = null,
    val hostUrl: String? = null,
    val resultId: String? = null,
    val availableStoreIds: List<String> = emptyList(),
    val isAvailableInWarehouse: Boolean? = null
)
