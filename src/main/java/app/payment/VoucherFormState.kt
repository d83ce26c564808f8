package app.payment

import app.formfield.FormFieldState

/**
 * Holds the single voucher field state that the payment sheet reads.
 */
data class VoucherFormState(
    val voucher: FormFieldState
)
