/*
 * Groups the registration form's account fields, its password and confirmation pair, and three
 * opt-in checkbox fields.
 */
package app.auth.forms

import app.account.AccountState
import app.password.PasswordWithConfirmationState
import app.formfield.FormFieldState

class RegistrationFormState(
        val userInfo: AccountState,
        val passwordWithConfirmation: PasswordWithConfirmationState,
        val optInLoyalty: FormFieldState,
        val optInTermsAndConditions: FormFieldState,
        val optInPrivacyPolicy: FormFieldState
) {

    /**
     * Fixed order: loyalty, terms, privacy. The form-first submit action checks each entry in this
     * list.
     */
    val optIns: List<FormFieldState> = listOf(optInLoyalty, optInTermsAndConditions, optInPrivacyPolicy)
}
