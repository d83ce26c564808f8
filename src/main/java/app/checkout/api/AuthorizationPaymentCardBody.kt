/*
 * Card part of a payment request, written as JSON under the snake_case keys in each
 * @SerializedName; only cardType is required, and every other field defaults to null.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class AuthorizationPaymentCardBody(
    @SerializedName("card_type") val cardType: String,
    @SerializedName("security_code") val securityCode: String? = null,
    @SerializedName("credit_card_token") val creditCardToken: String? = null,
    @SerializedName("holder") val holder: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("expiration_month") val expirationMonth: Int? = null,
    @SerializedName("expiration_year") val expirationYear: Int? = null,
)
