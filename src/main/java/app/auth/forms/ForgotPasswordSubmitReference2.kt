/*
 * Focuses the e-mail field, then passes its text to onSuccess only when that field reports no
 * errors.
 */
package app.auth.forms

class ForgotPasswordSubmitReference2(val formState: ForgotPasswordFormState, val onSuccess: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        formState.email.setFocused(true)
        val email = formState.email
        if (email.getErrors().isEmpty()) {
            onSuccess(email.text)
        }
    }
}
