/*
 * Gson model describing one accepted card type.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin non-null types, so cardType and name can still be null at runtime. Lengths
 * arrive as strings.
 */
data class PaymentMethodCardResponse(
    @SerializedName("card_type") val cardType: String,
    @SerializedName("name") val name: String,
    @SerializedName("number_prefixes") val numberPrefixes: List<String>?,
    @SerializedName("number_lengths") val numberLengths: List<String>?,
    @SerializedName("security_code_length") val securityCodeLength: Int?
)
