/*
 * Currency, value and items of VIEW_ITEM; the tracker sends value as AppsFlyer price.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewItemEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: List<ItemEventParams>
) : AnalyticsEventParams(
    event = AnalyticsEvent2.VIEW_ITEM
)
