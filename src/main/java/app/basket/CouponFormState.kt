/*
 * Holds the state of the coupon entry field shown in the coupon bottom sheet.
 */
package app.basket

import app.formfield.FormFieldState

data class CouponFormState(
    val coupon: FormFieldState,
)
