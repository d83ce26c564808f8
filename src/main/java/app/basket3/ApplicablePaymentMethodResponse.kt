/*
 * Gson response model for a payment method: a PaymentMethodType id, a display name, an optional
 * card list and the custom c_flexKey value.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class ApplicablePaymentMethodResponse(
    @SerializedName("id")
    var id: PaymentMethodType?,
    @SerializedName("name")
    var name: String,
    @SerializedName("cards")
    var cards: List<PaymentMethodCardResponse>?,
    @SerializedName("c_flexKey")
    var flexKey: String?
)
