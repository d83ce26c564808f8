/*
 * Inputs for adding several Gson body items to one basket.
 */
package app.basket3

data class AddProductsParams(
    val basketId: String,
    val products: List<AddProductBodyItem>
)
