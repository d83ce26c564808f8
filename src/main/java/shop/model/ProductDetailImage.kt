/*
 * Plain holder for one product image: id, alt text, URL and title.
 */
package shop.model

data class ProductDetailImage(
    val id: String,
    val alt: String,
    val url: String,
    val title: String
)
