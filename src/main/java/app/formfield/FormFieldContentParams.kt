/*
 * Groups a form field's value, its error and enabled flags, and its change callbacks.
 */
package app.formfield

data class FormFieldContentParams(
        val value: String,
        val isError: Boolean,
        val enabled: Boolean,
        val onValueChange: (String) -> Unit,
        val onFocusChange: (Boolean) -> Unit)
