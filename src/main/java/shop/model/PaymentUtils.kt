package shop.model

import java.util.Date

object PaymentUtils {
    /**
     * A payment whose type is null is never in this set.
     */
    val VOUCHER_TYPES: Set<PaymentMethod> = setOf(PaymentMethod.VOUCHER, PaymentMethod.GIFT_CARD)

    /**
     * Returns true when this PIX payment has not been paid yet, has a PIX code
     * and has not expired.
     */
    fun isPixPayable(payment: OrderPaymentMethod): Boolean {
        // Taken once so every check uses the same instant.
        val now = Date()
        return (
            payment.isPaid == false
                && !payment.pixCode.isNullOrBlank()
                && (payment.pixExpirationTime?.after(now) ?: false)
            )
    }

    /** First PIX payment of the order, or null. */
    fun findPixPayment(order: Order): OrderPaymentMethod? =
        order.paymentInfo.firstOrNull { it.type == PaymentMethod.PIX }

    /**
     * Sum of the VOUCHER and GIFT_CARD amounts in the list.
     */
    fun sumVoucherAmounts(list: List<OrderPaymentMethod>): Float =
        list
            .filter { it.type in VOUCHER_TYPES }
            .fold(0f) { acc, pm -> acc + pm.amount }
}
