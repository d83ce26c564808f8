package search2

import androidx.compose.runtime.mutableStateOf
import shop.model.Filter
import shop.model.FilterSection

/**
 * The listings' filter mapper (the results' filterMapper and a collection's pickup-facet use case; missing
 * altogether): a page's facets become the page's filters, its chosen values; the facets are kept as the filter
 * bar's and sheet's sections.
 */
class FilterMapper {
    val sections = mutableStateOf<List<FilterSection>>(emptyList())

    fun mapFilters(facets: List<FilterSection>): List<Filter> {
        sections.value = facets
        return facets.flatMap { section ->
            section.items.filter { it.list?.isSelected == true || it.range?.isSelected == true }.map { it.toFilter() }
        }
    }

    operator fun invoke(facets: List<FilterSection>): List<Filter> = mapFilters(facets)
}
