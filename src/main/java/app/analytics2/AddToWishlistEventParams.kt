/*
 * Payload for the add-to-wishlist analytics event; currency defaults to MXN, and the SelectionMode
 * must be given.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class AddToWishlistEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: List<ItemEventParams>,
    val type: SelectionMode,
) : AnalyticsEventParams(AnalyticsEvent2.ADD_TO_WISHLIST)
