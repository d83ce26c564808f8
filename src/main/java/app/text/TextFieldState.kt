package app.text

import app.formfield.FormFieldState

/**
 * A card form field checked against [validators] and a rule of its own whose failure reads [message]
 * (the expiry: not past; the security code: the brand's length). Missing altogether; written from
 * PaymentFormState and AddCardScreen, which build it under R8's name `AddressItem`.
 */
class TextFieldState(val field: FormFieldState, val validators: List<Any>, val message: String) {
    constructor(validators: List<Any>, message: String) : this(FormFieldState(validators), validators, message)
}
