package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Store search parameters: the term (may be null), how the location was given and which list
 * the search came from.
 */
data class SearchStoreEventParams(
    val searchTerm: String?,
    val type: LocationSearchMode,
    val listType: ProductSource
) : AnalyticsEventParams(AnalyticsEvent2.SEARCH_STORE)
