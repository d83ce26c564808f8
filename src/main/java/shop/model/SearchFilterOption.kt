package shop.model

/**
 * Only isRangeInput and filterSelectionType have defaults, false and null. children is required
 * and never null.
 */
data class SearchFilterOption(
    val id: String,
    val title: String,
    val type: FilterType,
    val isSelected: Boolean,
    val children: List<SearchFilterOption>,
    val isRangeInput: Boolean = false,
    val filterSelectionType: SelectionMode? = null
)
