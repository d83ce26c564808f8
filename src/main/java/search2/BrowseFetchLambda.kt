/*
 * Fetches one page of browse results from the Constructor SDK and converts it to a BrowseResult.
 * The query, offset, sort, filters and mode are fixed when the object is built, so each call to
 * fetch repeats the same request. Both branches ask for 18 results starting at the given offset.
 */
package search2

import io.constructor.core.ConstructorIo
import io.constructor.data.model.browse.BrowseResponse
import shop.model.SortOption3
import app.util4.MiscUtils

class BrowseFetchLambda(
    private val query: String,
    private val offset: Int,
    private val sortParams: SortOption3,
    private val constructorIo: ConstructorIo,
    private val filters: List<BrowseFilter>,
    private val byBrand: Boolean,
) {

    // Browses by brand when byBrand is set, otherwise by group id.
    suspend fun fetch(): BrowseResult {
        return if (byBrand) {
            val browseFilterOption = "brand"
            // Brand values are sent in upper case, so "acme" and "ACME" request the same brand.
            // Group ids in the other branch keep their case.
            val response: BrowseResponse = constructorIo.getBrowseResultsCRT(
                browseFilterOption = browseFilterOption,
                browseFilterValue = query.uppercase(),
                browseFilters = filters,
                resultsFrom = offset,
                resultsPerPage = 18,
                sortBy = sortParams.sortKey,
                sortOrder = MiscUtils.sortParam(sortParams)
            )
            // The same offset goes to both the request and the conversion, so the result matches
            // the page that was asked for.
            MiscUtils.toBrowseResult(response, offset)
        } else {
            val response: BrowseResponse = constructorIo.getBrowseResultsCRT(
                browseFilterOption = "group_id",
                browseFilterValue = query,
                browseFilters = filters,
                resultsFrom = offset,
                resultsPerPage = 18,
                sortBy = sortParams.sortKey,
                sortOrder = MiscUtils.sortParam(sortParams)
            )
            MiscUtils.toBrowseResult(response, offset)
        }
    }
}
