/*
 * Pairs a required label with an image URL that may be null.
 */
package shop.model

data class ProductStamp(
    val label: String,
    val imageUrl: String?
)
