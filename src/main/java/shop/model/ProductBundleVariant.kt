/*
 * Describes one bundle variant with its price, old price and availability.
 */
package shop.model

data class ProductBundleVariant(
    val productId: String,
    val image: String?,
    val name: String,
    val price: Float?,
    val oldPrice: Float?,
    val available: Boolean,
    // Never populated; always null
    val installment: Any? = null
)
