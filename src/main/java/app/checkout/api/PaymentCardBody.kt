package app.checkout.api

import kh.b_2

data class PaymentCardBody
/**
 * cardType is the only field and is required. It is a plain string, not an enum.
 */
constructor(
    @b_2("card_type")
    val cardType: String,
)
