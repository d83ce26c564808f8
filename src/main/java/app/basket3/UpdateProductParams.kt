/*
 * Inputs for changing one basket item's quantity.
 */
package app.basket3

/**
 * Matches the basket and item path ids used by BasketApi.updateItem.
 */
data class UpdateProductParams(
    val basketId: String,
    val itemId: String,
    val quantity: Int
)
