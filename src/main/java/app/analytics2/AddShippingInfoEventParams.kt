/*
 * Payload for the add-shipping-info analytics event; currency defaults to MXN, coupon may be null,
 * and shippingTier and sameBillingAddress must be given.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class AddShippingInfoEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: ArrayList<ItemEventParams>,
    val coupon: String?,
    val shippingTier: String,
    val sameBillingAddress: Boolean
) : AnalyticsEventParams(AnalyticsEvent2.ADD_SHIPPING_INFO)
