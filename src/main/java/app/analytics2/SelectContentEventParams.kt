package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Select-content parameters: what kind of content was selected and its id; itemName may be null.
 */
data class SelectContentEventParams(
    val contentType: String,
    val itemId: String,
    val itemName: String?,
    /** What the user had typed when choosing a suggestion (the search SDK's original query). */
    val searchQuery: String? = null,
) : AnalyticsEventParams(AnalyticsEvent2.SELECT_CONTENT)
