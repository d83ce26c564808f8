/*
 * Payload for the add-to-cart analytics event; currency defaults to MXN and searchTerm to null.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class AddToCartEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: List<ItemEventParams>,
    val searchTerm: String? = null
) : AnalyticsEventParams(AnalyticsEvent2.ADD_TO_CART)
