/*
 * Describes a brand with flags, image and alternative URL.
 */
package shop.model

data class Brand(
    val id: String,
    val name: String,
    val isTopBrand: Boolean,
    val hasProducts: Boolean,
    val imageUrl: String?,
    val alternativeUrl: String?
)
