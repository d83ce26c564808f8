package app.graphics2

import kh.b_2

/**
 * Every field is nullable, so any may be absent. Generation and expiration times stay raw strings
 * and are not parsed here.
 */
data class OrderPaymentDetailsResponse(
    @b_2("amount") val amount: Float?,
    @b_2("paymentAuthorized") val paymentAuthorized: Boolean?,
    @b_2("type") val type: String?,
    @b_2("c_PixExpirationTime") val cPixExpirationTime: String?,
    @b_2("card_type") val cardType: String?,
    @b_2("cardHolder") val cardHolder: String?,
    @b_2("masked_number") val maskedNumber: String?,
    @b_2("installments") val installments: Int?,
    @b_2("oxxoOrderID") val oxxoOrderID: String?,
    @b_2("barCodeOXXO") val barCodeOXXO: String?,
    @b_2("paymentCode") val paymentCode: String?,
    @b_2("oxxoGenerationTime") val oxxoGenerationTime: String?,
    @b_2("oxxoExpirationTime") val oxxoExpirationTime: String?,
)
