/*
 * Builds the analytics events for an order: a purchase event and an add-payment-info event filled
 * from the same Order fields, plus a select-content event for order-info taps. Both order events
 * send the total as value, turn only BasketItem entries into analytics products, take the first
 * coupon code and describe the payment with the paymentType label. The promotion parameters are
 * handed to each product unchanged.
 */
package app.order.compose

import app.analytics2.AddPaymentInfoEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.PurchaseEventParams
import app.analytics2.SelectContentEventParams
import kotlin.math.absoluteValue
import shop.model.PromotionParams
import checkout.toAnalyticsProduct
import shop.model.BasketItem as OrderItem
import shop.model.Order
import shop.model.PaymentMethod

/**
 * The discount is sent as its absolute value because the mapper keeps it only when negative;
 * shipping and tax stay null when the order has none.
 */
internal fun purchaseEvent(order: Order, promotionParams: PromotionParams?) = AnalyticsEvent(
    AnalyticsEventType.PURCHASE,
    PurchaseEventParams(
        value = order.total.toDouble(),
        items = order.items.filterIsInstance<OrderItem>().map { it.toAnalyticsProduct(promotionParams, it.quantity) },
        transactionId = order.orderNumber,
        shipping = order.shippingMethod?.price?.toDouble(),
        discount = order.discount?.absoluteValue?.toDouble(),
        tax = order.tax?.toDouble(),
        coupon = order.couponItems?.firstOrNull() as String?,
        paymentType = order.paymentType
    )
)

/**
 * Methods without a label are dropped and repeats are removed. For example, credit card, gift
 * card, credit card and boleto give "credit card, gift card". An empty list gives an empty string.
 */
private fun paymentTypesLabel(paymentMethods: List<PaymentMethod>): String =
    paymentMethods.map {
        // Only these six types get a label; boleto, SPEI and the rest map to the empty string,
        // which the filter drops.
        when (it) {
            PaymentMethod.CREDIT_CARD -> "credit card"
            PaymentMethod.PIX -> "pix"
            PaymentMethod.PAYPAL -> "paypal"
            PaymentMethod.OXXO_CASH -> "oxxo"
            PaymentMethod.VOUCHER -> "voucher"
            PaymentMethod.GIFT_CARD -> "gift card"
            else -> ""
        }
    }.filter { it.isNotEmpty() }.distinct().joinToString(", ")

/**
 * Payments without a type are skipped before labelling.
 */
private val Order.paymentType: String
    get() = paymentTypesLabel(paymentInfo.mapNotNull { it.type })

/**
 * Unlike the purchase event, the items here are copied into an ArrayList.
 */
internal fun addPaymentInfoEvent(order: Order, promotionParams: PromotionParams?) = AnalyticsEvent(
    AnalyticsEventType.ADD_PAYMENT_INFO,
    AddPaymentInfoEventParams(
        value = order.total.toDouble(),
        items = ArrayList(order.items.filterIsInstance<OrderItem>().map { it.toAnalyticsProduct(promotionParams, it.quantity) }),
        coupon = order.couponItems?.firstOrNull() as String?,
        paymentType = order.paymentType
    )
)

/**
 * The first argument is fixed as order_info, and the given event string is passed second.
 */
internal fun selectContentEvent(event: String) = AnalyticsEvent(
    AnalyticsEventType.SELECT_CONTENT,
    SelectContentEventParams("order_info", event, null)
)
