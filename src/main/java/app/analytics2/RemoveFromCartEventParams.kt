package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Remove-from-cart parameters; currency defaults to MXN.
 */
data class RemoveFromCartEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: List<ItemEventParams>
) : AnalyticsEventParams(AnalyticsEvent2.REMOVE_FROM_CART)
