/*
 * Decides whether a listing's sort order and facet keys allow ads.
 */
package ads

import shop.model.SortOption3

fun areFacetsAdsFriendly(
    sortBy: SortOption3,
    facetsList: List<Pair<String, *>>?,
    adsFriendlyFacets: Set<String>,
): Boolean {
    // Only RELEVANCE or NEW sorting qualifies; a null or empty facet list then passes.
    if (sortBy != SortOption3.RELEVANCE && sortBy != SortOption3.NEW) return false
    return (facetsList ?: emptyList()).all { (key, _) -> key in adsFriendlyFacets }
}
