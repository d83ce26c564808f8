package app.checkout.api

import kh.b_2

/**
 * One entry of SetShippingMethodRequest.products, a product id with its quantity.
 */
data class SetShippingMethodProductRequest(
    @b_2("pid") val productId: String,
    @b_2("qty") val productQuantity: Int
)
