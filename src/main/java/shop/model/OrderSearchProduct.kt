/*
 * Links an order search result's SKU to an optional image.
 */
package shop.model

data class OrderSearchProduct(
    val sku: String,
    val imageUrl: String?
)
