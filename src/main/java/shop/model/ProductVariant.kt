/*
 * Describes one product variant with its current price and an optional old price. Brand,
 * installment and masterId default to null when omitted.
 */
package shop.model

data class ProductVariant(
    val id: String,
    val name: String,
	val brand: String? = null,
    val oldPrice: Float?,
    val price: Float,
	val installment: Installment? = null,
    val available: Boolean,
    val thumbUrl: String?,
    val enableClickAndCollect: Boolean?,
    val masterId: String? = null
)
