package app.giftwrap

import kh.b_2

/**
 * Only primaryCategoryName is nullable; every other field is declared non-null.
 */
internal data class GiftWrapProductResponse(
    @b_2("id") val id: String,
    @b_2("name") val name: String,
    @b_2("brand") val brand: String,
    @b_2("thumbnailUrl") val thumbnailUrl: String,
    @b_2("price") val price: Float,
    @b_2("primaryCategoryName") val primaryCategoryName: String?,
)
