/*
 * Gson wrapper around the payment methods a basket can use.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * Order follows the server's list.
 */
data class PaymentMethodsResponse(
    @SerializedName("applicable_payment_methods") val applicablePaymentMethods: List<ApplicablePaymentMethodResponse>
)
