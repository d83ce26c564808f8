/*
 * Item name and id for a SHARE event, with a default method.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ShareEventParams(
    val itemName: String,
    val itemId: String,
    val method: String = ""
) : AnalyticsEventParams(
    event = AnalyticsEvent2.SHARE
)
