package app.basket3

import kh.b_2

/**
 * The code is required and non-null; an empty string still passes.
 */
data class AddCouponBody(
    @b_2("code")
    val code: String
)
