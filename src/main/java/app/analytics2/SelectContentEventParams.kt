package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Select-content parameters: what kind of content was selected and its id; itemName may be null.
 */
data class SelectContentEventParams(
    val contentType: String,
    val itemId: String,
    val itemName: String?
) : AnalyticsEventParams(AnalyticsEvent2.SELECT_CONTENT)
