package app.checkout.api

import kh.b_2

/**
 * The body for CheckoutApi.placeOrder, which carries only the basket id.
 */
data class PlaceOrderBody(@b_2("basket_id") val basketId: String)
