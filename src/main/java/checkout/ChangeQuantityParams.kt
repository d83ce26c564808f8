/*
 * Pairs an item id with the quantity it should change to.
 */
package checkout

data class ChangeQuantityParams(
	val itemId: String,
	val newQuantity: Int,
)
