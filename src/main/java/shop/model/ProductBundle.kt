/*
 * Groups product variants, in a mutable list, under one bundle title.
 */
package shop.model

data class ProductBundle(
  val title: String,
  val variants: ArrayList<ProductVariant>
)
