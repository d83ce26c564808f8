package shop.model

/**
 * A filter section of a result page (a facet, the category tree, a price range): its values are
 * the [children] (the mappers and the filter sheet read them as SearchFilter). Only isRangeInput
 * and filterSelectionType have defaults, false and null. children is required and never null.
 */
data class SearchFilterOption(
    val id: String,
    val title: String,
    val type: FilterType,
    val isSelected: Boolean,
    val children: List<SearchFilter>,
    val isRangeInput: Boolean = false,
    val filterSelectionType: SelectionMode? = null
)
