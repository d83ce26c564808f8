package app.basket3

import kh.b_2

/**
 * Last digits are a String, which keeps any leading zeros an Int would drop.
 */
data class PaymentInstrumentCardResponse(
    @b_2("card_type")
    var cardType: String?,
    @b_2("number_last_digits")
    var numberLastDigits: String?
)
