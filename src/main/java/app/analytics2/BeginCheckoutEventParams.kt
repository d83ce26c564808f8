/*
 * Cart total, currency and items for BEGIN_CHECKOUT; the tracker sends all of these to AppsFlyer
 * except the coupon.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class BeginCheckoutEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: ArrayList<ItemEventParams>,
    val coupon: String?
) : AnalyticsEventParams(
    event = AnalyticsEvent2.BEGIN_CHECKOUT
)
