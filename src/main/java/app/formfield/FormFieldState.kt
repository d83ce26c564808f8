package app.formfield

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.AuthSource

class FormFieldState(
    val validators: List<Any> = emptyList(),
    initialValue: String = "",
    isEnabled: Boolean = true
) {
    private val text = mutableStateOf(initialValue)
    private val focused = mutableStateOf(false)
    val isEnabled = mutableStateOf(isEnabled)
    /**
     * Derived state recomputes only when state read in its calculation changes, not on every
     * access.
     */
    private val errors = derivedStateOf<List<Any>>(AuthSource(this, 21))

    fun getText() = text.value

    fun getErrors(): List<Any> = errors.value

    fun setText(text: String) {
        this.text.value = text
    }

    fun setFocused(focused: Boolean) {
        this.focused.value = focused
    }
}
