package search2

import androidx.compose.runtime.mutableStateOf
import shop.model.Filter
import shop.model.SearchFilterOption

/**
 * The listings' filter mapper (the results' filterMapper and a collection's pickup-facet use case; missing
 * altogether): a page's facets become the page's filters, its chosen values; the facets are kept as the filter
 * bar's and sheet's sections.
 */
class FilterMapper {
    val sections = mutableStateOf<List<SearchFilterOption>>(emptyList())

    fun mapFilters(facets: List<SearchFilterOption>): List<Filter> {
        sections.value = facets
        return facets.flatMap { section ->
            section.children.filter { it.list?.isSelected == true || it.range?.isSelected == true }.map { it.toFilter() }
        }
    }

    operator fun invoke(facets: List<SearchFilterOption>): List<Filter> = mapFilters(facets)
}
