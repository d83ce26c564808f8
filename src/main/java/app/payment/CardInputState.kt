package app.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The chosen card's input on the payment screen: its security code ([mainField]) and the number of
 * installments ([optionalField]), which counts only where the basket offers installments
 * ([optionalValue] is then its value). Missing altogether; written from its caller
 * (PaymentScreenKt.submitSelectedCard).
 */
class CardInputState(
    val mainField: CardInputField,
    val optionalField: CardInputField,
    private val hasOptional: Boolean,
) {
    val optionalValue: String? get() = if (hasOptional) optionalField.value else null
}

/** One field of [CardInputState]: its [value], the rule that gives its error, and whether errors show. */
class CardInputField(initial: String, private val rule: (String) -> String?) {
    var value by mutableStateOf(initial)
    var isShowingErrors by mutableStateOf(false)
        private set

    fun showErrors(show: Boolean) {
        isShowingErrors = show
    }

    fun errors(): List<String> = listOfNotNull(rule(value))
}
