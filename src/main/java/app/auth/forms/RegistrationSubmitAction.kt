/*
 * Registration submit action with two behaviours, chosen by the order of the constructor
 * arguments. Callback-first submits straight away. Form-first focuses every field and submits only
 * when the whole form passes its checks.
 */
package app.auth.forms

class RegistrationSubmitAction : () -> Unit {
    private val kind: Int
    private val onSubmit: (RegistrationFormState) -> Unit
    private val form: RegistrationFormState

    /**
     * Callback-first: invoke calls onSubmit at once without checking anything.
     */
    constructor(onSubmit: (RegistrationFormState) -> Unit, form: RegistrationFormState) {
        kind = 0
        this.onSubmit = onSubmit
        this.form = form
    }

    /**
     * Form-first: invoke focuses and checks the fields before it submits.
     */
    constructor(form: RegistrationFormState, onSubmit: (RegistrationFormState) -> Unit) {
        kind = 1
        this.form = form
        this.onSubmit = onSubmit
    }

    override fun invoke() {
        when (kind) {
            0 -> onSubmit(form)
            else -> {
                val optIns = form.optIns
                // Every field is focused before any check, so a bad opt-in does not stop later
                // fields from being focused.
                for (optIn in optIns) optIn.setFocused(true)
                val userInfo = form.userInfo
                val fields = userInfo.fields
                for (f in fields) f.setFocused(true)
                val passwordWithConfirmation = form.passwordWithConfirmation
                passwordWithConfirmation.confirmation.setFocused(true)
                val password = passwordWithConfirmation.password
                password.setFocused(true)

                /** do not submit if any optIn field is invalid  */
                if (form.optIns.all { it.getErrors().isEmpty() }) {
                    /** do not submit if the rest of the form is invalid  */
                    if (!form.userInfo.hasErrors()
                            && password.getErrors().isEmpty()
                            && password.text == form.passwordWithConfirmation.confirmation.text) {
                        // Reached only when no opt-in has errors, the account fields have none,
                        // the password has none, and the confirmation text matches it exactly. For
                        // example, "Abc1!" against "abc1!" blocks the submit.
                        onSubmit(form)
                    }
                }
            }
        }
    }
}
