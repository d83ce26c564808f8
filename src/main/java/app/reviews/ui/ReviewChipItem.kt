/*
 * A labelled sort option chip; data-class equality compares all three fields.
 */
package app.reviews.ui

import shop.model.SortOption

data class ReviewChipItem(
    val label: String,
    val value: SortOption,
    val isSelected: Boolean
)
