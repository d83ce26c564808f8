package app.checkout.api

import app.graphics2.OrderResponse
import retrofit2.http.Body as a_2
import retrofit2.http.PATCH as n
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

internal interface PaymentInstrumentService {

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
