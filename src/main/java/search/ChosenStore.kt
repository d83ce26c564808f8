package search

import model.Store

data class ChosenStore(
    val store: Store,
) : FilterState {
    /**
     * Replaces the data-class default so the value prints as Chosen(store=...).
     */
    override fun toString(): String = "Chosen(store=$store)"
}
