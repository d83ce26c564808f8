/*
 * Gson model of a payment card's type and last digits, both nullable.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentCardResponse(
    @SerializedName("card_type")
    var cardType: String?,
    @SerializedName("number_last_digits")
    var numberLastDigits: String?
)
