/*
 * Carries paging, sort, search terms and optional filters; resultsPerPage defaults to 18.
 */
package shop.model

data class SearchParams(
	val resultsPerPage: Int = 18,
    val page: Int,
    val sort: SortOption3,
    val terms: String,
    val filters: List<Filter>?
)
