package app.account

import app.formfield.FormFieldState

/**
 * The personal-data part of the registration form: names, e-mail, birthday (ddMMyyyy), gender,
 * phone, and the newsletter opt-in.
 */
class AccountState(
    val firstName: FormFieldState,
    val lastName: FormFieldState,
    val email: FormFieldState,
    val birthday: FormFieldState,
    val gender: FormFieldState,
    val phone: FormFieldState,
    val optInNewsletter: FormFieldState,
) {
    val fields: List<FormFieldState> get() = listOf(firstName, lastName, email, birthday, gender, phone)

    val hasErrors: Boolean get() = fields.any { it.getErrors().isNotEmpty() }
}
