package app.checkout3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.formfield.FormFieldState

/**
 * The add card form's card number: its field ([inputField], as SubmitHandler reads it), the texts of an invalid number ([name]) and of a
 * number no card brand takes ([expiration]), and two states AddCardScreen sets that nothing reads
 * ([securityCode], [installments]: the brand found is the form's `selectedCardState`, and SubmitHandler
 * marks the form sent). R8 merged this class under the
 * checkout repository's name (`CheckoutRepository(0)` in AddCardScreen.kt and PaymentFormState.kt);
 * missing altogether, written from its one caller.
 */
class CardNumberFieldState(@Suppress("UNUSED_PARAMETER") mode: Int) {
    var inputField: FormFieldState = FormFieldState()
    var name: String = ""
    var expiration: String = ""
    var securityCode: MutableState<String> = mutableStateOf("")
    var installments: MutableState<Boolean> = mutableStateOf(false)
}
