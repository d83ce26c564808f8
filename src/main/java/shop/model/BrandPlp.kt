/*
 * Holds a brand's id and display name, plus an optional category filter.
 */
package shop.model

data class BrandPlp(
    val brandId: String,
    val brandName: String,
    val filteredCategory: String?
)
