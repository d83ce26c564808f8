/*
 * Gson model of an order's payment details, with every field nullable so that keys missing from
 * the JSON become null.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

/**
 * Card fields sit beside bar-code, payment-code and generation or expiration-time fields, and the
 * times stay raw strings. The serialized names mix camel case, snake case and a c_ prefix, so each
 * must match its JSON key exactly.
 */
data class OrderPaymentDetailsResponse(
    @SerializedName("amount") val amount: Float?,
    @SerializedName("paymentAuthorized") val paymentAuthorized: Boolean?,
    @SerializedName("type") val type: String?,
    @SerializedName("c_PixExpirationTime") val cPixExpirationTime: String?,
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("cardHolder") val cardHolder: String?,
    @SerializedName("masked_number") val maskedNumber: String?,
    @SerializedName("installments") val installments: Int?,
    @SerializedName("oxxoOrderID") val oxxoOrderID: String?,
    @SerializedName("barCodeOXXO") val barCodeOXXO: String?,
    @SerializedName("paymentCode") val paymentCode: String?,
    @SerializedName("oxxoGenerationTime") val oxxoGenerationTime: String?,
    @SerializedName("oxxoExpirationTime") val oxxoExpirationTime: String?,
)
