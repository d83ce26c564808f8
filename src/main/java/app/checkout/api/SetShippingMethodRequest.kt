package app.checkout.api

import kh.b_2

/**
 * The body for CheckoutApi.setShippingMethod. storeId and products have no defaults, so callers
 * must pass them explicitly, even as null.
 */
data class SetShippingMethodRequest(
    @b_2("id") val id: String,
    @b_2("c_store_id") val storeId: String?,
    @b_2("c_products") val products: List<SetShippingMethodProductRequest>?
)
