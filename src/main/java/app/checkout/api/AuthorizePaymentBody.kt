/*
 * JSON body that nests the card data under payment_card. paymentMethodId is required, and amount
 * is nullable but has no default, so every caller must pass it explicitly.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class AuthorizePaymentBody(
    @SerializedName("amount") val amount : Float?,
    @SerializedName("payment_method_id") val paymentMethodId: String,
    @SerializedName("create_customer_payment_instrument") val createCustomerPaymentInstrument: Boolean? = null,
    @SerializedName("payment_card") val paymentCard: AuthorizationPaymentCardBody? = null,
    @SerializedName("c_transientTokenPayload") val cTransientTokenPayload: String? = null,
    @SerializedName("c_installmentNumber") val cInstallmentNumber: Int? = null
)
