/*
 * Turns the order API's response into the app's Order. toOrder is the entry point, and the private
 * helpers beneath it feed it. It reads only the first shipment for shipping, tracking, invoice and
 * pickup-store fields, passes each payment instrument through withOxxoInfo, builds the history
 * steps with orderSteps and parses each date string with parseDate. Status strings go through
 * orderStatus, which falls back to CREATED. Missing amounts become zero, while a missing order
 * number or creation date throws AppError.
 */
package app.order

import app.basket3.toAddress
import app.basket3.toClickAndCollectStore
import app.basket3.toItem
import app.basket3.toPaymentMethod
import app.basket3.sum
import app.graphics2.OrderPaymentDetailsResponse
import app.graphics2.OrderResponse
import shop.model.OrderPaymentMethod
import shop.model.OxxoInfo
import shop.model.PaymentMethod
import shop.model.AppError
import shop.model.BasketShippingMethod
import shop.model.Order
import shop.model.OrderHistoryItem
import shop.model.OrderStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The order as the app shows it; without an order number or creation date it is an error. */
internal fun OrderResponse.toOrder(): Order {
    val number = orderNo ?: throw AppError(details = "Order without number")
    // A creation date that is present but matches none of parseDate's patterns also throws,
    // because the let then yields null.
    val created = creationDate?.let { parseDate(it) } ?: throw AppError(details = "Order without creation date")
    // currentStatus is used over status when both are set; if both are null, orderStatus gives
    // CREATED.
    val status = orderStatus(currentStatus ?: status)
    // An order with no shipments leaves every shipment-derived field null.
    val shipment = shipments?.firstOrNull()
    // The discount keeps the summed price adjustments only when negative, so a sum of -5 is kept
    // while 0 or 3 become null. A store address goes to clickAndCollectStore and never to
    // shippingAddress.
    return Order(
        orderNumber = number,
        status = status,
        creationDate = created,
        subtotal = productSubTotal ?: 0f,
        discount = orderPriceAdjustments?.sum()?.takeIf { it < 0 },
        totalRefunded = totalRefundedAmount,
        total = orderTotal ?: 0f,
        orderHistory = orderSteps(orderStatusBreadcrumb.orEmpty(), cBreadcrumb, status),
        shippingAddress = shipment?.shippingAddress?.takeIf { it.isStore != true }?.toAddress(),
        billingAddress = billingAddress?.toAddress(),
        paymentInfo = paymentInstruments.orEmpty().map { it.toPaymentMethod().withOxxoInfo(customPaymentDetails) },
        items = productItems?.mapNotNull { it.toItem(bonusDiscountLineItems) }.orEmpty(),
        shippingMethod = shipment?.shippingMethod?.let {
            // The method's price is the shipment's shippingTotal, or 0 when that is absent.
            BasketShippingMethod(it.id.orEmpty(), it.name.orEmpty(), shipment.shippingTotal ?: 0f, null)
        },
        deliveryEstimatedDate = shipment?.latamEstimatedDeliveryDate?.let { parseDate(it) },
        deliveryTrackingUrl = shipment?.intelipostTrackingDeliveryUrl ?: trackingUrl,
        deliveryTrackingCode = shipment?.trackingNumber,
        deliveryDisclaimer = cShipmentInfoMessage,
        tax = adjustedMerchandizeTotalTax,
        couponItems = couponItems?.mapNotNull { it.code },
        returnFormUrl = null,
        invoiceCode = shipment?.bsellerInvoiceAccessKey,
        invoiceConsultLink = invoiceConsultLink,
        clickAndCollectStore = shipment?.shippingAddress?.takeIf { it.isStore == true }?.toClickAndCollectStore(),
        clickAndCollectMessages = null,
        refund = null,
        loyaltyPoints = null,
        loyaltyPointsEarnedTotal = maxxingPointsEarnedTotal?.toIntOrNull(),
    )
}

/** An OXXO cash payment carries its OXXO reference, which the order's payment details hold. */
private fun OrderPaymentMethod.withOxxoInfo(details: List<OrderPaymentDetailsResponse>?): OrderPaymentMethod {
    // Any other payment type comes back unchanged.
    if (type != PaymentMethod.OXXO_CASH) return this
    // The detail is matched by the enum's name, so its type string must be exactly OXXO_CASH; with
    // no such detail the payment is returned as is.
    val detail = details?.firstOrNull { it.type == PaymentMethod.OXXO_CASH.name } ?: return this
    val info = OxxoInfo(
        detail.oxxoOrderID, detail.barCodeOXXO, detail.paymentCode,
        detail.oxxoExpirationTime?.let { parseDate(it) }, detail.oxxoGenerationTime?.let { parseDate(it) }
    )
    // All other fields are passed through by position, with the new OxxoInfo last.
    return OrderPaymentMethod(
        paymentMethodId, type, amount, paymentCard, installments, installmentValue, voucherCode, pixCode,
        pixExpirationTime, authorizationStatus, authorizationErrorMessage, isPaid, payPalToken, info
    )
}

/** "new" is a created order; any other status is read by its name. */
/** The breadcrumb's steps: those up to the current one ([current], the order's [status]) are reached. */
private fun orderSteps(steps: List<String>, current: String?, status: OrderStatus): List<OrderHistoryItem> {
    // indexOf gives -1 when current is null or not in the list, and then no step is reached. For
    // steps [a, b, c] with current b, a and b are reached and b takes the order's status.
    val reached = steps.indexOf(current)
    return steps.mapIndexed { i, step -> OrderHistoryItem(if (i == reached) status else orderStatus(step), null, step, i <= reached) }
}

/**
 * Values are upper-cased with the root locale and spaces become underscores, so "being prepared"
 * matches BEING_PREPARED; null or an unmatched name gives CREATED.
 */
private fun orderStatus(value: String?): OrderStatus {
    val key = value?.uppercase(Locale.ROOT)?.replace(' ', '_')
    return OrderStatus.values().firstOrNull { it.name == key } ?: OrderStatus.CREATED
}

/**
 * The patterns are tried in order and the first that parses wins; a value that matches none gives
 * null.
 */
private fun parseDate(value: String): Date? =
    listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        try {
            // Each attempt builds its own formatter set to UTC, so the literal Z is read as UTC
            // rather than the device's zone.
            SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
        } catch (e: java.text.ParseException) {
            // A failed parse moves on to the next pattern.
            null
        }
    }
