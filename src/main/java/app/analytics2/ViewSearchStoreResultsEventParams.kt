/*
 * Holds a store-search results analytics event: the optional term, search mode, list type and
 * result count.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewSearchStoreResultsEventParams(
    val searchTerm: String?,
    val type: LocationSearchMode,
    val listType: ProductSource,
    val countResults: Int
) : AnalyticsEventParams(AnalyticsEvent2.VIEW_SEARCH_STORE_RESULTS)
