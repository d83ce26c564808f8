package app.basket3

import kh.b_2

/**
 * All fields are mutable and default to null; status is numeric, code is text.
 */
data class PaymentInstrumentAuthorizationStatus(
    @b_2("code")
    var code: String? = null,
    @b_2("message")
    var message: String? = null,
    @b_2("status")
    var status: Int? = null
)
