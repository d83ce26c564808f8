/*
 * Passes the voucher's payment method id to onTap, and does nothing when either is null.
 */
package app.checkout3

import shop.model.OrderPaymentMethod

class VoucherTapHandler(
    val voucher: OrderPaymentMethod?,
    val onTap: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        voucher?.paymentMethodId?.let {
            onTap(it)
        }
    }
}
