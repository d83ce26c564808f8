/*
 * Cart total, currency and items for VIEW_CART; the tracker sends no AppsFlyer parameters for it.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewCartEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: ArrayList<ItemEventParams>
) : AnalyticsEventParams(
    event = AnalyticsEvent2.VIEW_CART
)
