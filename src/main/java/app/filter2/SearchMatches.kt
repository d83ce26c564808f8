package app.filter2

import shop.model.SearchFilter

/**
 * [values] with the value whose id is [id] marked [selected], at any depth of their subcategories (missing
 * altogether; written from its callers, the filter chips' handlers, which named it also markSearchMatchesB/C).
 */
fun markSearchMatches(values: List<SearchFilter>, id: String, selected: Boolean): List<SearchFilter> = values.map { value ->
    val list = value.list ?: return@map value
    value.copy(
        list = list.copy(
            isSelected = if (list.id == id) selected else list.isSelected,
            subCategories = list.subCategories?.let { markSearchMatches(it, id, selected) },
        ),
    )
}
