package shop.model

/**
 * What the product detail screen reads of a product, a single variant or a kit alike.
 */
interface ProductItem {
    val id: String
    val brand: String
    val brandId: String?
    val name: String
    val price: Float
    val oldPrice: Float?
    val description: List<Any>
    val available: Boolean
    val usage: List<Any>?
    val specs: List<Any>?
    val images: List<Any>
    val tags: List<Any>
    val stamps: List<Any>?
    val installment: Installment?
    val promotionIds: List<Any>?
    val primaryCategoryName: String?
    val highlightedBrandCategoryDisplayName: String?
    val categoriesList: List<Any>?
    val clickAndCollect: ProductAvailability
    val variantId: String
    val excludedPromotionMessage: String?
    val availableToSell: Int?
    val availableInWarehouseQuantity: Int?

    // The first commit's names of these reads (its Java interface's getters), which the product page's footer reads.
    val averageRating: Float? get() = null
    val thumbnail: Installment? get() = installment
    val isAvailable: Boolean get() = available
    val quantity: Int? get() = availableToSell
}
