// Stand-in for io.constructor.data.model.search.SearchResponse and SearchResponseInner of the
// Constructor.io Android SDK (not served by the registry): a search result page.
package io.constructor.data.model.search

import io.constructor.data.model.common.FilterFacet
import io.constructor.data.model.common.FilterGroup
import io.constructor.data.model.common.FilterSortOption
import io.constructor.data.model.common.RefinedContent
import io.constructor.data.model.common.Result

data class SearchResponse(
    val response: SearchResponseInner?,
    val resultId: String?,
    val rawData: String? = null,
)

data class SearchResponseInner(
    val facets: List<FilterFacet>?,
    val groups: List<FilterGroup>?,
    val results: List<Result>?,
    val filterSortOptions: List<FilterSortOption>?,
    val resultCount: Int,
    val refinedContent: List<RefinedContent>?,
)
