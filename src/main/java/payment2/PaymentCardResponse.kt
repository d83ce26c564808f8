/*
 * Gson model of a saved payment card as the server returns it. Every field is nullable, so a JSON
 * key that is absent leaves that property null instead of failing the parse.
 */
package payment2

import com.google.gson.annotations.SerializedName

data class PaymentCardResponse(
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("credit_card_expired") val creditCardExpired: Boolean?,
    @SerializedName("credit_card_token") val creditCardToken: String?,
    @SerializedName("expiration_month") val expirationMonth: Int?,
    @SerializedName("expiration_year") val expirationYear: Int?,
    @SerializedName("holder") val holder: String?,
    @SerializedName("masked_number") val maskedNumber: String?,
    @SerializedName("number_last_digits") val numberLastDigits: String?,
)
