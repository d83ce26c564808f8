/*
 * Submit callback that passes the login form and onSuccess to validateAll.
 */
package app.auth.forms

class LoginSubmitCallbackReference(val formState: LoginFormState, val onSuccess: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        validateAll(formState, onSuccess)
    }
}
