package app.checkout.api

import kh.b_2

/**
 * Only productImage is optional here, and every other field is non-null without a default.
 */
internal data class ShippingMethodFulfilmentOptionItemResponse (
    @b_2("productRef")
    val productRef: String,
    @b_2("available")
    val available: Boolean,
    @b_2("availableQuantity")
    val availableQuantity: Int,
    @b_2("productImage")
    val productImage: ShippingMethodFulfilmentOptionItemImageResponse? = null,
    @b_2("productName")
    val productName: String,
    @b_2("brandName")
    val brandName: String,
)
