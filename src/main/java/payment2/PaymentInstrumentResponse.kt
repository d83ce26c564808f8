/*
 * Gson model of one saved payment instrument, pairing its id with card details and a method id
 * parsed into PaymentMethodType.
 */
package payment2

import app.basket3.PaymentMethodType
import com.google.gson.annotations.SerializedName

data class PaymentInstrumentResponse(
    @SerializedName("payment_instrument_id") val paymentInstrumentId: String?,
    @SerializedName("payment_card") val paymentCard: PaymentCardResponse?,
    @SerializedName("payment_method_id") val paymentMethodId: PaymentMethodType?,
)
