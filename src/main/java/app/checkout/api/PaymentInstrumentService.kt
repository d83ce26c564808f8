package app.checkout.api

import app.graphics2.OrderResponse
import xw.a_2
import xw.n
import xw.s_2
import xw.t_2

interface PaymentInstrumentService {

    /**
     * This is a suspend call. The OrderResponse result is nullable, and payPalToken may be passed
     * as null.
     */
    @n("orders/{orderId}/payment_instruments/{paymentId}")
    suspend fun updatePaymentInstrument(
        @s_2("orderId") orderId: String,
        @s_2("paymentId") paymentId:String,
        @a_2 body: AuthorizePaymentBody,
        @t_2("token") payPalToken: String?
    ): OrderResponse?
}
