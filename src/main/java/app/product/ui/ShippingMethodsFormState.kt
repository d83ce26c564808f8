/*
 * Holds the form state of the postal code field for shipping methods.
 */
package app.product.ui

import app.formfield.FormFieldState

data class ShippingMethodsFormState(
    val postalCode: FormFieldState,
)
