package app.basket3

import kh.b_2

/**
 * quantity is not range-checked here; zero or negative values pass through unchanged.
 */
data class UpdateProductQuantityBody(
    @b_2("quantity") val quantity: Int
)
