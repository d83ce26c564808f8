/*
 * Holds a form field's text, focus and enabled flag in Compose state, so readers recompose when
 * they change. Text and focus are read-only from outside and change only through their setters,
 * while isEnabled is exposed as mutable state itself.
 */
package app.formfield

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.AuthSource

class FormFieldState(
    val validators: List<Any> = emptyList(),
    initialValue: String = "",
    isEnabled: Boolean = true
) {
    private val textState = mutableStateOf(initialValue)
    private val focusedState = mutableStateOf(false)
    val isEnabled = mutableStateOf(isEnabled)
    /**
     * derivedStateOf caches the list computed through AuthSource and recomputes it only when state
     * it read changes.
     */
    private val errors = derivedStateOf<List<Any>>(AuthSource(this, 21))

    val text: String
        get() = textState.value

    val isFocused: Boolean
        get() = focusedState.value

    fun getErrors(): List<Any> = errors.value

    fun setText(text: String) {
        this.textState.value = text
    }

    fun setFocused(focused: Boolean) {
        this.focusedState.value = focused
    }
}
