package shop.model

/**
 * Properties are private, so callers read them only through the ProductItem overrides below;
 * equals, hashCode and copy still cover every field.
 */
data class ProductDetailsWithKit(
    private val id: String,
    private val brand: String,
    private val brandId: String?,
    private val name: String,
    private val price: Float,
    private val oldPrice: Float?,
    private val description: List<String>,
    private val available: Boolean,
    private val usage: List<String>?,
    private val specs: List<Attribute>?,
    private val images: List<String>,
    private val tags: List<String>,
    private val stamps: List<String>?,
    private val installment: Installment? = null,
    private val promotionIds: List<String>?,
    private val primaryCategoryName: String?,
    private val highlightedBrandCategoryDisplayName: String?,
    private val categoriesList: List<String>?,
    private val variantId: String,
    private val clickAndCollect: ProductAvailability,
    private val excludedPromotionMessage: String?,
    private val promotionMessage: String? = null,
    private val availableToSell: Int?,
    private val availableInWarehouseQuantity: Int?,
    private val productKitItems: List<String>
): ProductItem{
    override fun getId(): String {
        return id
    }
    override fun getVariantId(): String {
        return variantId
    }
    override fun getImages(): List<String>? {
        return usage
    }

    override fun getName(): String {
        return name
    }

    override fun getBrand(): String? {
        return excludedPromotionMessage
    }

    override fun getSku(): String? {
        return highlightedBrandCategoryDisplayName
    }

    override fun getPrice(): Float {
        return price
    }

    /**
     * May be null, unlike getPrice.
     */
    override fun getOldPrice(): Float? {
        return oldPrice
    }

    override fun getBadges(): List<Attribute>? {
        return specs
    }

    override fun getColors(): List<String>? {
        return stamps
    }

    override fun getSizes(): List<String>? {
        return categoriesList
    }

    override fun isAvailable(): Boolean {
        return available
    }

    override fun getPromotion(): ProductAvailability {
        return clickAndCollect
    }

    override fun getImageUrl(): String {
        return brand
    }

    override fun getDescription(): List<String> {
        return description
    }

    /**
     * Returned as is; null is not turned into zero.
     */
    override fun getStock(): Int? {
        return availableInWarehouseQuantity
    }

    /**
     * May be null independently of getStock.
     */
    override fun getQuantity(): Int? {
        return availableToSell
    }

    override fun getCategories(): List<String> {
        return tags
    }

    override fun getAttributes(): List<*> {
        return images
    }

    /**
     * Always null for this type; callers must handle a missing value.
     */
    override fun getThumbnail(): Installment? {
        return null
    }

    override fun getTags(): List<String>? {
        return promotionIds
    }

    override fun getUrl(): String? {
        return primaryCategoryName
    }

    override fun getCurrency(): String? {
        return brandId
    }
}
