package app.text

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.formfield.FormFieldState

/**
 * A card form field checked against [validators] and a rule of its own whose failure reads [message]
 * (the expiry: not past; the security code: the brand's length). Missing altogether; written from
 * PaymentFormState and AddCardScreen, which build it under R8's name `AddressItem`, and from the
 * members SubmitHandler reads: the [text] typed (the expiry as MM/yy: [field] holds its month,
 * [secondText] its year), whether the form was sent ([submitted]) and the field's [errors] under the
 * form's rules (set by the add card form's fields, AddCardScreenPieces).
 */
class TextFieldState(val field: FormFieldState, val validators: List<Any>, val message: String) {
    constructor(validators: List<Any>, message: String) : this(FormFieldState(validators), validators, message)

    val text = mutableStateOf("")
    val secondText: State<String> = derivedStateOf { text.value.substringAfter('/', "").trim().let { if (it.length == 2) "20$it" else it } }
    val submitted = mutableStateOf(false)
    var errors: State<List<Any>> = mutableStateOf(emptyList())
}
