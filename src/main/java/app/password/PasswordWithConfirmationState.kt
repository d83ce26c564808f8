package app.password

import app.formfield.FormFieldState

/** A password field and its confirmation, which must hold the same text. */
class PasswordWithConfirmationState(
    val password: FormFieldState,
    val confirmation: FormFieldState,
) {
    /** The confirmation follows the password's rules. */
    constructor(password: FormFieldState) : this(password, FormFieldState(password.validators))

    val fields: List<FormFieldState> get() = listOf(password, confirmation)

    val matches: Boolean get() = password.text == confirmation.text
}
