/*
 * Holds a titled showcase of products with optional tracking and destination URLs; only title and
 * products must be given.
 */
package shop.model

data class Showcase(
    val title: String,
    val impressionUrl: String? = null,
    val products: List<ProductSearch>,
    val isHighlighted: Boolean? = false,
    val clickUrl: String? = null,
    val destinationUrl: String? = null,
    val viewUrl: String? = null,
    val id: String? = null
)
