package app.graphics2

import app.basket3.PaymentMethodType
import kh.b_2

/**
 * Both fields default to null, so it can be built without arguments.
 */
data class RefundResponse(
    @b_2("paymentMethod") val paymentMethod: PaymentMethodType? = null,
    @b_2("amount") val amount: Float? = null,
)
