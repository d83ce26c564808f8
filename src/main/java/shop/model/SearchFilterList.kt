package shop.model

/**
 * Nests filter values (SearchFilter, each with its own list) through subCategories, so walking it
 * must recurse. That list may be null as well as empty.
 */
data class SearchFilterList(
    val id: String,
    val name: String,
    val subCategories: List<SearchFilter>?,
    val isSelected: Boolean,
    val amount: Int
)
