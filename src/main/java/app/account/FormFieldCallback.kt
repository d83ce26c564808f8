/*
 * Routes one form-field event to a password confirmation state. Selector 0 stores the value as new
 * text, and any other selector reads the value as a focus flag.
 */
package app.account

import app.formfield.PasswordConfirmationState

internal class FormFieldCallback(private val selector: Int, private val state: PasswordConfirmationState) {
    operator fun invoke(value: Any?) {
        if (selector == 0) {
            state.text = value as String
        } else if (!(value as Boolean)) {
            // Losing focus marks the field as touched.
            state.isTouched = true
        }
    }
}
