package app.widget

// Refreshes every term field, then runs onValid if none of them has errors, else onInvalid
class SubmitHandler(
    val state: LoyaltyFormState,
    val onValid: () -> Unit,
    val onInvalid: () -> Unit
) : () -> Unit {
    override fun invoke() {

        // Every field refreshes first, so the check below sees current errors.
        state.termList.forEach {it.setFocused(true)}

        if (state.termList.all { it.getErrors().isEmpty() }) {
            onValid()
        } else {
            onInvalid()
        }
    }
}
