package app.analytics2

import app.task.AnalyticsEventParams
import shop.model.Basket

/**
 * Carries the whole basket, so equality and hashing follow the basket's own.
 */
data class CartUpdatedEventParams(
    val basket: Basket
) : AnalyticsEventParams(AnalyticsEvent2.CART_UPDATED)
