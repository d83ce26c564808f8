/*
 * Holds the field state for the payment voucher entry form.
 */
package app.checkout2

import app.formfield.FormFieldState

data class PaymentVoucherFormState(val voucher:FormFieldState)
