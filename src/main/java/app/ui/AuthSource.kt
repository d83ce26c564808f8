package app.ui

import app.formfield.FormFieldState
import validation.AddressItem

/**
 * A form field's errors, derived from its state: none until the field was touched, then the
 * message of every validator its text fails, in the validators' order.
 */
class AuthSource(private val state: FormFieldState, private val kind: Int) : () -> List<Any> {
    override fun invoke(): List<Any> {
        if (!state.isFocused) return emptyList()
        val text = state.text
        return state.validators
            .filterIsInstance<AddressItem>()
            .filterNot { it.isValid(text) }
            .map { it.errorMessage() }
    }
}
