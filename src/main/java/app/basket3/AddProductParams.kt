/*
 * Plain, unannotated inputs for adding one product to a basket, with an optional promotionId.
 */
package app.basket3

data class AddProductParams(
    val basketId: String,
    val productId: String,
    val quantity: Int,
    val promotionId: String?
)
