/*
 * Marks the voucher field focused, then submits its text and calls onSubmitted only when it has no
 * errors.
 */
package app.checkout2

class VoucherConfirmReference(
    val sheet: PaymentVoucherFormState,
    val onVoucherEntered: (String) -> Unit,
    val onSubmitted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sheet.voucher.onFocusedChange(true)
        val voucher = sheet.voucher
        if (voucher.errors.isEmpty()) {
            onVoucherEntered(voucher.text)
            onSubmitted()
        }
    }
}
