package app.basket3

import kh.b_2

/**
 * Both ids are required and non-null, though an empty string still passes.
 */
data class DuplicateBasketBody(
    @b_2("basket_id")
    val basketId: String,
    @b_2("customer_id")
    val customerId: String
)
