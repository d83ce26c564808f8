/*
 * Describes a product offered as gift wrap: id, name, image, optional brand and category, and a
 * Float price. Equality and hashing are hand-written over all six fields and are kept consistent
 * with each other. The price check uses compareTo, which orders floats totally, and the hash uses
 * Float.hashCode over the same bits.
 */
package shop.model

/**
 * brand and primaryCategoryName may be null. In hashCode a null one adds 0 at its step, and in
 * equals two nulls match.
 */
class GiftWrapProduct(
    val productId: String,
    val productName: String,
    val imageUrl: String,
    val brand: String?,
    val price: Float,
    val primaryCategoryName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GiftWrapProduct &&
            productId == other.productId &&
            productName == other.productName &&
            imageUrl == other.imageUrl &&
            brand == other.brand &&
            price.compareTo(other.price) == 0 &&
            primaryCategoryName == other.primaryCategoryName
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        // Float.hashCode agrees with the compareTo check in equals, so two wraps priced NaN are
        // equal and hash alike, while 0.0f and -0.0f differ.
        result = 31 * result + price.hashCode()
        result = 31 * result + (primaryCategoryName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GiftWrapProduct(productId=$productId, productName=$productName, imageUrl=$imageUrl, brand=$brand, price=$price, primaryCategoryName=$primaryCategoryName)"
}
