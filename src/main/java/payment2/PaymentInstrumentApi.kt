/*
 * Retrofit interface for listing and deleting a customer's saved payment instruments. Both calls
 * need the sensor-data header and put the ids in the URL path.
 */
package payment2

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PaymentInstrumentApi {
    @GET("customers/{customerId}/payment_instruments")
    suspend fun listPaymentInstruments(
        @Path("customerId") customerId: String,
        @Header("x-acf-sensor-data") sensorData: String,
    ): PaymentInstrumentListResponse

    /**
     * Because the call returns Response<Unit>, a non-2xx status does not throw, so callers must
     * check it themselves.
     */
    @DELETE("customers/{customerId}/payment_instruments/{paymentInstrumentId}")
    suspend fun deletePaymentInstrument(
        @Path("customerId") customerId: String,
        @Path("paymentInstrumentId") paymentInstrumentId: String,
        @Header("x-acf-sensor-data") sensorData: String,
    ): Response<Unit>
}
