/*
 * Wishlist id with an optional, untyped product list.
 */
package shop.model

data class Wishlist(
    val id: String,
    val products: List<*>?
)
