/*
 * Pairs a required category id with an optional display name.
 */
package shop.model

data class CategoryPlp(
    val categoryId: String,
    val categoryName: String?
)
