package shop.model

/**
 * Nests the same type through subCategories, so walking it must recurse. That list may be null as
 * well as empty.
 */
data class SearchFilterList(
    val id: String,
    val name: String,
    val subCategories: List<SearchFilterList>?,
    val isSelected: Boolean,
    val amount: Int
)
