package app.basket3

import kh.b_2

/**
 * The basket id is required; nothing here rejects an empty value.
 */
data class ForceBasketRecalculationBody(
    @b_2("basket_id")
    val basketId: String
)
