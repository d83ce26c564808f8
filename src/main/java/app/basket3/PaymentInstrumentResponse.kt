/*
 * Gson response model for one payment instrument, linking a PaymentMethodType, optional card and
 * authorization-status objects, and custom c_ keys for a Pix QR code and a PayPal token with its
 * error flag. Gson ignores Kotlin nullability, so a missing amount or instrument id key still
 * leaves a null.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentResponse(
    @SerializedName("amount")
    var amount: Float,
    @SerializedName("payment_instrument_id")
    var paymentInstrumentId: String,

    @SerializedName("payment_method_id")
    var paymentMethodId: PaymentMethodType?,

    @SerializedName("payment_card")
    var paymentCard: PaymentInstrumentCardResponse?,
    @SerializedName("masked_gift_certificate_code")
    var maskedGiftCertificateCode: String?,
    @SerializedName("c_defaultPixQRCode")
    var cDefaultPixQRCode: String?,
    @SerializedName("authorization_status")
    var authorizationStatus: PaymentInstrumentAuthorizationStatus?,
    @SerializedName("c_currentPaypalTokenForOcapi")
    var payPalToken: String?,
    @SerializedName("c_currentPaypalTokenForOcapiError")
    var payPalError: Boolean?
)
