package app.checkout.api

import kh.b_2

/**
 * Only cardType is required. Every other field defaults to null, so a caller sets just the fields
 * it has, such as a token or the raw card details.
 */
data class AuthorizationPaymentCardBody(
    @b_2("card_type") val cardType: String,
    @b_2("security_code") val securityCode: String? = null,
    @b_2("credit_card_token") val creditCardToken: String? = null,
    @b_2("holder") val holder: String? = null,
    @b_2("number") val number: String? = null,
    @b_2("expiration_month") val expirationMonth: Int? = null,
    @b_2("expiration_year") val expirationYear: Int? = null,
)
