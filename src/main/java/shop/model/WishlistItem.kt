/*
 * Pairs an id string with a ProductVariant in read-only properties.
 */
package shop.model

data class WishlistItem(val id: String, val product: ProductVariant)
