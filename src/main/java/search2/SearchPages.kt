package search2

import app.catalog.filter.toFacet
import app.catalog.filter.toProduct
import io.constructor.core.ConstructorIo
import shop.model.Filter
import shop.model.ListingBanner
import shop.model.ProductSearch
import shop.model.SearchFilter
import shop.model.SearchFilterOption
import shop.model.SearchZenlerixParams
import shop.model.SortOption
import shop.model.SortOption3

/**
 * One page of a search or of a collection through the search SDK, under the names the listings' loaders read
 * (missing altogether): the term the SDK searched ([title]), the products, their total, the facets as the filter
 * sheet's sections, and a redirect where the SDK sends the term elsewhere. A page has no banner and no sort list
 * of its own: the SDK gives neither.
 */
data class SearchPage(
    val title: String?,
    val banner: ListingBanner?,
    val products: List<ProductSearch>,
    val totalProducts: Int,
    val filters: List<SearchFilterOption>,
    val sortOptions: List<SortOption>?,
    val redirectUrl: String?,
)

/** A collection's page: its products and facets, and its banner (none from the SDK). */
data class ZenlerixPage(val content: SearchPage, val banner: ListingBanner?)

/** A chosen filter value as a request's filter: its facet and value in the id ("brand=NARS"). */
fun SearchFilter.toFilter(): Filter = Filter("$id=${list?.id ?: range?.let { "${(it.appliedMinimum ?: it.minimumRange).toInt()}-${(it.appliedMaximum ?: it.maximumRange).toInt()}" }}", null)

/** Request filters as the SDK's facets: each facet with its values. */
fun facetsOf(filters: List<*>?): List<Pair<String, List<String>>> = filters.orEmpty().mapNotNull {
    when (it) {
        is Filter -> it.id.substringBefore('=') to listOf(it.id.substringAfter('='))
        is Pair<*, *> -> it.first.toString() to (it.second as List<*>).map(Any?::toString)
        else -> null
    }
}.groupBy({ it.first }, { it.second }).map { (facet, values) -> facet to values.flatten() }

/** The sort as the SDK takes it: its key, and the order (ascending for the lowest price). */
private fun SortOption3.order() = if (this == SortOption3.LOWEST_PRICE) "ascending" else "descending"

/** A search's page (18 a page) of [params]' term, sort and filters. */
suspend fun searchPage(constructorIo: ConstructorIo, params: shop.model.SearchParams): SearchPage {
    val response = constructorIo.getSearchResultsCRT(
        params.terms, facetsOf(params.filters), params.page, params.resultsPerPage, null, params.sort.sortKey, params.sort.order(),
    ).response
    return SearchPage(
        params.terms, null, response?.results.orEmpty().mapNotNull { toProduct(it) }, response?.resultCount ?: 0,
        response?.facets.orEmpty().mapNotNull { toFacet(it) }, null, null,
    )
}

/** A collection's page: the products whose [SearchZenlerixParams.key] is its value, 18 a page. */
suspend fun searchHotsite(constructorIo: ConstructorIo, params: SearchZenlerixParams): ZenlerixPage {
    val response = constructorIo.getBrowseResultsCRT(
        params.key, params.value, facetsOf(params.filters), (params.page - 1) * params.resultsPerPage, params.resultsPerPage,
        params.sortBy.sortKey, params.sortBy.order(),
    ).response
    val content = SearchPage(
        params.value, null, response?.results.orEmpty().mapNotNull { toProduct(it) }, response?.resultCount ?: 0,
        response?.facets.orEmpty().mapNotNull { toFacet(it) }, null, null,
    )
    return ZenlerixPage(content, null)
}
