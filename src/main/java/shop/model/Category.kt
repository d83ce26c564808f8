/*
 * Describes a category with optional links and images, which may nest further categories through
 * its untyped list.
 */
package shop.model

data class Category(
    val id: String,
    val name: String,
    val alternativeUrl: String?,
    val thumbnail: String?,
    val hasChildren: Boolean,
    val categories: List<*>?
)
