/*
 * A numeric search filter with fixed bounds, optional applied bounds, a unit, a selection flag and
 * an amount.
 */
package shop.model

data class SearchFilterRange(
    val id: String,
    val measurementUnit: String,
    val minimumRange: Float,
    val maximumRange: Float,
    val appliedMinimum: Float?,
    val appliedMaximum: Float?,
    val isSelected: Boolean,
    val amount: Int,
)
