/*
 * Pairs a product id with one of its variant ids.
 */
package app.product.ui

data class ProductSelectedVariant(
    val productId: String,
    val variantId: String
)
