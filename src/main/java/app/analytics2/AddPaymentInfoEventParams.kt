/*
 * Payload for the add-payment-info analytics event; currency defaults to MXN and coupon may be
 * null.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class AddPaymentInfoEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: ArrayList<ItemEventParams>,
    val coupon: String?,
    val paymentType: String,
) : AnalyticsEventParams(AnalyticsEvent2.ADD_PAYMENT_INFO)
