package app.analytics2

import app.task.AnalyticsEventParams

/**
 * The term the user searched for.
 */
data class SearchEventParams(
    val searchTerm: String,
    /** What the user had typed (the search SDK's original query). */
    val searchQuery: String? = null,
) : AnalyticsEventParams(AnalyticsEvent2.SEARCH)
