/*
 * Holds the login form's two fields, also listed in username-then-password order.
 */
package app.auth.forms

import app.formfield.FormFieldState

data class LoginFormState(val username: FormFieldState, val password: FormFieldState) {
    val fields: List<FormFieldState> = listOf(username, password)
}
