package app.graphics2

import kh.b_2

/**
 * Both fields are nullable, so a product may have no SKU or image.
 */
internal data class OrderSearchItemProductResponse(
    @b_2("c_sku")
    val sku: String?,
    @b_2("c_product_image")
    val productImage: String?,
)
