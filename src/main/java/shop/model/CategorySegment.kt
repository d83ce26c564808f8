/*
 * Groups a named segment with an image URL and a required, untyped list of slots.
 */
package shop.model

data class CategorySegment(
    val name: String,
    val imageUrl: String,
    val slots: List<*>
)
