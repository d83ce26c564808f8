package app.checkout.api

import kh.b_2

/**
 * Every field is nullable, so a missing amount, balance or enabled flag reaches callers as null.
 */
data class GiftCertificateResponse constructor(
    @b_2("amount")
    val amount: Float?,

    @b_2("balance")
    val balance: Float?,

    @b_2("enabled")
    val enabled: Boolean?,

    @b_2("masked_gift_certificate_code")
    val maskedGiftCertificateCode: String?

)
