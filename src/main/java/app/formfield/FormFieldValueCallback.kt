package app.formfield

// Kind 0 stores the entered text; other kinds store a boolean as its string form.
class FormFieldValueCallback(
    private val state: FormFieldState,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * An argument of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.setText(p1 as String)
            else -> state.setText((p1 as Boolean).toString())
        }
    }
}
