package app.ui

import app.formfield.FormFieldState
import validation.AddressItem

/**
 * A derived-state calculation over [owner]; [kind] selects which. Kind 21: the error messages of
 * a form field's validators that reject its current text, in validator order.
 */
class AuthSource<T>(
    @JvmField val owner: Any?,
    @JvmField val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            21 -> {
                val field = owner as FormFieldState
                val text = field.getText()
                field.validators
                    .map { it as AddressItem }
                    .filter { !it.isValid(text) }
                    .map { it.errorMessage() }
            }
            else -> throw IllegalArgumentException("kind $kind")
        } as T
    }
}
