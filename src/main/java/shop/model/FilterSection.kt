package shop.model

/**
 * One filter section of a result page (category tree, a facet's options or its price range), as
 * the search mappers build it and the listings read it.
 */
data class FilterSection(
    val key: String,
    val title: String,
    val type: FilterType,
    val isSelected: Boolean,
    val items: List<SearchFilter>,
    val hasSelectedItem: Boolean = false,
    val selectionMode: SelectionMode? = null,
)
