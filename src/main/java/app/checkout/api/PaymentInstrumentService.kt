/*
 * Retrofit interface that patches one payment instrument on an order and returns the updated
 * order.
 */
package app.checkout.api

import app.graphics2.OrderResponse
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PaymentInstrumentService {

    /**
     * Both ids fill the URL path, and the token goes as a query parameter, which Retrofit leaves
     * out when it is null.
     */
    @PATCH("orders/{orderId}/payment_instruments/{paymentId}")
    suspend fun updatePaymentInstrument(
        @Path("orderId") orderId: String,
        @Path("paymentId") paymentId:String,
        @Body body: AuthorizePaymentBody,
        @Query("token") payPalToken: String?
    ): OrderResponse?
}
