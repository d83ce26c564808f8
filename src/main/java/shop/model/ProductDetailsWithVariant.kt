/*
 * Holds one product variant's details as a ProductItem, adding the master id, sibling variants, a
 * share URL, a variation-price flag and optional bundles to the shared product fields. As a data
 * class it gets equals, copy and componentN from its constructor properties, while hashCode and
 * toString are written out here so they also cover installment and a promotion message, which this
 * class fixes at null. Both hand-written members walk the properties in the same order.
 */
package shop.model

/**
 * Equality comes from the data class and checks only the constructor properties, so installment,
 * which is not one of them, plays no part in it.
 */
data class ProductDetailsWithVariant(
    override val id: String,
    override val brand: String,
    override val brandId: String?,
    override val name: String,
    override val price: Float,
    override val oldPrice: Float?,
    override val description: List<Any>,
    override val available: Boolean,
    override val usage: List<Any>?,
    override val specs: List<Any>?,
    override val images: List<Any>,
    override val tags: List<Any>,
    override val stamps: List<Any>?,

    override val promotionIds: List<Any>?,

    override val primaryCategoryName: String?,
    override val highlightedBrandCategoryDisplayName: String?,
    override val categoriesList: List<Any>?,
    override val clickAndCollect: ProductAvailability,
    override val variantId: String,
    override val excludedPromotionMessage: String?,
    override val availableToSell: Int?,
    override val availableInWarehouseQuantity: Int?,
    val masterId: String,
    val variants: List<Any>,
    val shareUrl: String,
    val hasVariationPrice: Boolean,
    val bundles: List<Any>?

) : ProductItem {
    // This variant never carries installment information
    override val installment: Installment?
        get() = null

    /**
     * Replaces the generated hash with a fold over every property in a fixed order, multiplier 31,
     * each nullable one adding 0 when null. Objects equal under the generated equals still get
     * equal hashes, since the two extra steps add the same constant for every instance.
     * Reordering, adding or removing steps changes the resulting values.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + (usage?.hashCode() ?: 0)
        result = 31 * result + (specs?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (stamps?.hashCode() ?: 0)
        // installment is always null here, so this step only multiplies by 31, exactly as a null
        // constructor property would.
        result = 31 * result + (installment?.hashCode() ?: 0)
        result = 31 * result + (promotionIds?.hashCode() ?: 0)
        result = 31 * result + (primaryCategoryName?.hashCode() ?: 0)
        result = 31 * result + (highlightedBrandCategoryDisplayName?.hashCode() ?: 0)
        result = 31 * result + (categoriesList?.hashCode() ?: 0)
        result = 31 * result + clickAndCollect.hashCode()
        result = 31 * result + variantId.hashCode()
        result = 31 * result + (excludedPromotionMessage?.hashCode() ?: 0)
        // slot of the promotion message, which is always null
        result = 31 * result
        result = 31 * result + (availableToSell?.hashCode() ?: 0)
        result = 31 * result + (availableInWarehouseQuantity?.hashCode() ?: 0)
        result = 31 * result + masterId.hashCode()
        result = 31 * result + variants.hashCode()
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + hasVariationPrice.hashCode()
        result = 31 * result + (bundles?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes installment=null and promotionMessage=null literally, so the text lists the same
     * fields the hash covers, in the same order.
     */
    override fun toString(): String {
        return "ProductDetailsWithVariant(id=$id, brand=$brand, brandId=$brandId, name=$name, price=$price, " +
            "oldPrice=$oldPrice, description=$description, available=$available, usage=$usage, specs=$specs, " +
            "images=$images, tags=$tags, stamps=$stamps, installment=null, promotionIds=$promotionIds, " +
            "primaryCategoryName=$primaryCategoryName, " +
            "highlightedBrandCategoryDisplayName=$highlightedBrandCategoryDisplayName, " +
            "categoriesList=$categoriesList, clickAndCollect=$clickAndCollect, variantId=$variantId, " +
            "excludedPromotionMessage=$excludedPromotionMessage, promotionMessage=null, " +
            "availableToSell=$availableToSell, availableInWarehouseQuantity=$availableInWarehouseQuantity, " +
            "masterId=$masterId, variants=$variants, shareUrl=$shareUrl, hasVariationPrice=$hasVariationPrice, " +
            "bundles=$bundles)"
    }
}
