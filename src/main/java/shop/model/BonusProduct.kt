/*
 * Identifies a bonus product, with optional variation, image and brand.
 */
package shop.model

data class BonusProduct(
  val productId: String,
  val productName : String,
  val variationName: String?,
  val imageUrl: String?,
  val brand: String?
)
