/*
 * Plain, unannotated input holding only the id of a basket.
 */
package app.basket3

data class ForceBasketRecalculationParams(
    val basketId: String
)
