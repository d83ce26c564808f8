/*
 * Holds the title, description and optional image URL of a product kit header.
 */
package app.product.ui

data class ProductKitHeader(
    val title: String,
    val description: String,
    val imageUrl: String?,
)
