package app.basket3

import kh.b_2

/**
 * Only amount and the instrument id are non-null. Float cannot hold every decimal amount exactly,
 * such as 0.1. A null payPalError is distinct from false.
 */
data class PaymentInstrumentResponse(
    @b_2("amount")
    var amount: Float,
    @b_2("payment_instrument_id")
    var paymentInstrumentId: String,

    @b_2("payment_method_id")
    var paymentMethodId: PaymentMethodType?,

    @b_2("payment_card")
    var paymentCard: PaymentInstrumentCardResponse?,
    @b_2("masked_gift_certificate_code")
    var maskedGiftCertificateCode: String?,
    @b_2("c_defaultPixQRCode")
    var cDefaultPixQRCode: String?,
    @b_2("authorization_status")
    var authorizationStatus: PaymentInstrumentAuthorizationStatus?,
    @b_2("c_currentPaypalTokenForOcapi")
    var payPalToken: String?,
    @b_2("c_currentPaypalTokenForOcapiError")
    var payPalError: Boolean?
)
