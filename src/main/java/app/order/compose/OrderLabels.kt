/*
 * Maps order statuses and payment methods to their display texts. description reads a string
 * resource and so runs only inside composition, as does orderStatusLabel, which delegates to it.
 * labelRes returns a resource id instead, so it can be called outside composition and resolved
 * later. Both when expressions cover their enums without an else branch, so a new enum entry stops
 * the build until it gets a label here.
 */
package app.order.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import latam.valnodor.R
import shop.model.OrderStatus
import shop.model.PaymentMethod

// Moved from OrderScreensKt.kt (out of the build, see README): the order labels that the
// order screens in the build read.

@Composable
fun OrderStatus.description(): String = when (this) {
    OrderStatus.CREATED -> stringResource(R.string.order_item_status_created)
    OrderStatus.PAID -> stringResource(R.string.order_item_status_paid)
    OrderStatus.PENDING_PAYMENT -> stringResource(R.string.order_item_status_pending_payment)
    OrderStatus.ORDER_AUTHORIZED -> stringResource(R.string.order_item_status_order_authorized)
    OrderStatus.BEING_PREPARED -> stringResource(R.string.order_item_status_being_prepared)
    OrderStatus.AWAITING_CARRIER -> stringResource(R.string.order_item_status_awaiting_carrier)
    OrderStatus.INVOICED -> stringResource(R.string.order_item_status_invoiced)
    OrderStatus.SHIPPED -> stringResource(R.string.order_item_status_shipped)
    OrderStatus.READY_FOR_PICKUP -> stringResource(R.string.order_item_status_ready_for_pickup)
    OrderStatus.OUT_FOR_DELIVERY -> stringResource(R.string.order_item_status_out_for_delivery)
    OrderStatus.COMPLETED -> stringResource(R.string.order_item_status_completed)
    OrderStatus.CANCELED -> stringResource(R.string.order_item_status_canceled)
    // RETURNED reads the order_returned key, while the other statuses use their plain names.
    OrderStatus.RETURNED -> stringResource(R.string.order_item_status_order_returned)
}

/** An order step's title when the history gives no display text. */
@Composable
fun orderStatusLabel(status: OrderStatus): String = status.description()

/**
 * The annotation lets lint check that callers treat the result as a string resource id.
 */
@StringRes
fun PaymentMethod.labelRes(): Int = when (this) {
    PaymentMethod.CREDIT_CARD -> R.string.payment_methods_credit_card
    PaymentMethod.PIX -> R.string.payment_methods_pix
    PaymentMethod.PAYPAL -> R.string.payment_methods_pay_pal
    PaymentMethod.VOUCHER -> R.string.payment_methods_voucher
    PaymentMethod.GIFT_CARD -> R.string.payment_methods_gift_card
    // SHIPAY_MERCADOPAGO gets a label here, although the analytics payment label leaves it out.
    PaymentMethod.SHIPAY_MERCADOPAGO -> R.string.payment_methods_mercadopago
    PaymentMethod.BOLETO -> R.string.payment_methods_boleto
    PaymentMethod.OXXO_CASH -> R.string.payment_methods_oxxo_cash
    PaymentMethod.SPEI -> R.string.payment_methods_spei
    PaymentMethod.APLAZO -> R.string.payment_methods_aplazo
}
