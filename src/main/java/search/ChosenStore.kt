/*
 * Filter state carrying the chosen pickup store; toString prints it as Chosen(store=...).
 */
package search

import shop.model.PickupStoreSelection

data class ChosenStore(
    val store: PickupStoreSelection,
) : FilterState {
    override fun toString(): String = "Chosen(store=$store)"
}
