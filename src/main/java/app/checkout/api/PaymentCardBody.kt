/*
 * Card detail nested inside a payment method request, carrying only the card type.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class PaymentCardBody
constructor(
    @SerializedName("card_type")
    val cardType: String,
)
