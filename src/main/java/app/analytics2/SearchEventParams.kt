package app.analytics2

import app.task.AnalyticsEventParams

/**
 * The term the user searched for.
 */
data class SearchEventParams(val searchTerm: String) : AnalyticsEventParams(AnalyticsEvent2.SEARCH)
