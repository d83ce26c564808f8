/*
 * Key-value search query with paging, a sort option and optional untyped filters.
 */
package shop.model

data class SearchZenlerixParams(
    val key: String,
    val value: String,
    val page: Int,
    val resultsPerPage: Int,
    val sortBy: SortOption3,
    val filters: List<*>?,
)
