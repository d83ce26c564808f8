package app.feed

import shop.model.Order
import shop.model.PaymentAuthStatus

/**
 * The order's payment still waits for its authorization: some payment is pending and none has
 * failed (AppUtilsKt.isLoadingOnly, whose file is not built).
 */
fun Order.isLoadingOnly(): Boolean {
    val payments = paymentInfo
    val hasPending = payments.any { it.authorizationStatus == PaymentAuthStatus.Pending }
    val hasError = payments.any { it.authorizationStatus == PaymentAuthStatus.Error }
    return hasPending && !hasError
}
