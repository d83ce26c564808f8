/*
 * Immutable value where only brand, imageUrl and category may be null.
 */
package shop.model

data class LoyaltyPrize(
    val sku: String,
    val brand: String?,
    val name: String,
    val imageUrl: String?,
    val points: Int,
    val category: String?
)
