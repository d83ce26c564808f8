/*
 * One refund: its payment method type and amount, both null by default and null when the key is
 * absent.
 */
package app.graphics2

import app.basket3.PaymentMethodType
import com.google.gson.annotations.SerializedName

data class RefundResponse(
    @SerializedName("paymentMethod") val paymentMethod: PaymentMethodType? = null,
    @SerializedName("amount") val amount: Float? = null,
)
