/*
 * Pairs a sort option with a flag that marks whether it is selected.
 */
package shop.model

data class SortOption2(
	val value: SortOption3,
	val isSelected: Boolean
)
