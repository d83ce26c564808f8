package filter

import shop.model.SearchFilter

/** Finds the filter value a chosen value stands for (missing; written from ShoppingResultViewModel.applyFilter). */
object FilterMatcher {
    /**
     * [filter] itself when [value] is its list value's id, one of its subcategories' ids, or its
     * range written "(min..max)"; else null.
     */
    fun findMatch(value: String, filter: SearchFilter): SearchFilter? {
        val list = filter.list
        val range = filter.range
        return when {
            list != null && (list.id == value || list.subCategories.orEmpty().any { it.list?.id == value }) -> filter
            range != null && value == "(${range.minimumRange}..${range.maximumRange})" -> filter
            else -> null
        }
    }
}
