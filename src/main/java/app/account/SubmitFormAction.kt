/*
 * Marks every form field focused, then calls onValid only when the form reports no errors.
 */
package app.account

class SubmitFormAction(val formState: ProfileFormFields, val onValid: (ProfileFormFields) -> Unit) : () -> Unit {
    override fun invoke() {
        formState.fields.forEach { it.setFocused(true) }
        if (!formState.hasErrors()) {
            onValid(formState)
        }
    }
}
