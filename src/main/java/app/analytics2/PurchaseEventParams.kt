package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Purchase parameters; currency defaults to MXN. Shipping, discount, tax and coupon may be null.
 */
data class PurchaseEventParams(
    val currency: String = "MXN",
    val value: Double,
    val items: List<ItemEventParams>,
    val transactionId: String,
    val shipping: Double?,
    val discount: Double?,
    val tax: Double?,
    val coupon: String?,
    val paymentType: String?
) : AnalyticsEventParams(AnalyticsEvent2.PURCHASE)
