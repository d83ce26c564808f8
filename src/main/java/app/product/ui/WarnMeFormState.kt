/*
 * Holds the warn-me form's state: a single email field.
 */
package app.product.ui

import app.formfield.FormFieldState

data class WarnMeFormState(
    val email: FormFieldState,
)
