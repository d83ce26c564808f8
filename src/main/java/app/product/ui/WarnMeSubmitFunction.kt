package app.product.ui

/** Submits the warn-me form once the email field has no validation errors. */
class WarnMeSubmitFunction(
    val formState: WarnMeFormState,
    val onSubmit: Function1<String, Unit>,
) : Function0<Unit> {
    /**
     * Focus is set on every attempt, before validation, whether or not the submit goes through.
     */
    override operator fun invoke() {
        val formState = this.formState
        formState.email.setFocused(true)
        val email = formState.email
        // onSubmit runs only when the email has no errors. An invalid email is not submitted.
        if (email.getErrors().isEmpty()) {
            val str = email.text
            onSubmit.invoke(str)
        }
        return
    }
}
