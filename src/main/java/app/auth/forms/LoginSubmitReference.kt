/*
 * Same as the callback variant, but onSuccess receives the whole login form state.
 */
package app.auth.forms

class LoginSubmitReference(val formState: LoginFormState, val onSuccess: (LoginFormState) -> Unit) : () -> Unit {
    override fun invoke() {
        validateAll(formState, onSuccess)
    }
}
