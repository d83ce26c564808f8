package shop.model

/**
 * The ProductItem properties come from the constructor; equals, hashCode and copy cover every field.
 */
data class ProductDetailsWithKit(
    override val id: String,
    override val brand: String,
    override val brandId: String?,
    override val name: String,
    override val price: Float,
    override val oldPrice: Float?,
    override val description: List<String>,
    override val available: Boolean,
    override val usage: List<String>?,
    override val specs: List<Any>?,
    override val images: List<String>,
    override val tags: List<String>,
    override val stamps: List<String>?,
    override val installment: Installment? = null,
    override val promotionIds: List<String>?,
    override val primaryCategoryName: String?,
    override val highlightedBrandCategoryDisplayName: String?,
    override val categoriesList: List<String>?,
    override val variantId: String,
    override val clickAndCollect: ProductAvailability,
    override val excludedPromotionMessage: String?,
    private val promotionMessage: String? = null,
    override val availableToSell: Int?,
    override val availableInWarehouseQuantity: Int?,
    val productKitItems: List<String>
): ProductItem
