/*
 * Declares the Retrofit suspend calls for basket checkout: shipping methods and address, payment
 * methods and instruments, gift certificates, the basket itself, and orders. Basket-scoped calls
 * put the id in the path, while placeOrder carries it in a PlaceOrderBody. Every call except
 * getOrder sends the x-acf-sensor-data header, which basketAfterDelete and the other basket
 * helpers fill from SensorDataProvider.getSensorData(). The payment-instrument, shipping-method
 * and address calls answer with a BasketResponse, which those helpers turn into a Basket with
 * toBasket after a non-null assertion. Only updateShippingAddress sends use_as_billing;
 * updateBillingAddress sends the same customer_address_id and Address body without it.
 */
package app.checkout.api

import app.basket3.Address
import app.basket3.BasketResponse
import app.basket3.PaymentMethodsResponse
import app.graphics2.OrderResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CheckoutApi {
    @GET("baskets/{basketId}/shipments/me/shipping_methods")
    suspend fun getShippingMethods(
        //********************************************* dynamic path parameters  *************************************************//
        @Path("basketId") basketId: String,
        //********************************************* query parameters  *************************************************//
        @Query("origin") origin: String? = null,
        @Query("postalCode") postalCode: String? = null,
        @Query("pid") productId: String? = null,
        @Header("x-acf-sensor-data") sensorData: String
    ): CheckoutShippingMethodsRootResponse?


    //********************************************* get payment methods  *************************************************//
    @GET("baskets/{basketId}/payment_methods")
    suspend fun getPaymentMethods(
        @Path("basketId") basketId: String,
        @Query("getFlexKey") getFlexKey: Boolean,
        @Header("x-acf-sensor-data") sensorData: String

    ): PaymentMethodsResponse?

    @POST("baskets/{basketId}/payment_instruments")
    suspend fun addPaymentInstrument(
        @Path("basketId") basketId: String,
        @Body body: PaymentMethodBody,
        @Header("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @DELETE("baskets/{basketId}/payment_instruments/{paymentId}")
    suspend fun deletePaymentInstrument(
        @Path("basketId") basketId: String,
        @Path("paymentId") paymentId: String,
        @Header("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @PUT("baskets/{basketId}/shipments/me/shipping_method")
    suspend fun setShippingMethod(
        @Path("basketId") basketId: String,
        @Body body: SetShippingMethodRequest,
        @Header("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @PUT("baskets/{basketId}/billing_address")
    suspend fun updateBillingAddress(
        @Path("basketId") basketId: String,
        @Query("customer_address_id") customerAddressId: String,
        @Body addressStr: Address,
        @Header("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @PUT("baskets/{basketId}/shipments/me/shipping_address")
    suspend fun updateShippingAddress(
        @Path("basketId") basketId: String,
        @Query("customer_address_id") customerAddressId: String,
        @Query("use_as_billing") useAsBilling: Boolean,
        @Body addressStr: Address,
        @Header("x-acf-sensor-data") sensorData: String

    ): BasketResponse?

    @POST("gift_certificate")
    suspend fun addGiftCertificate(
        @Body body: GiftCertificateBody,
        @Header("x-acf-sensor-data") sensorData: String
    ): GiftCertificateResponse?

    @GET("baskets/{id}")
    suspend fun getBasket(
        @Path("id") basketId: String,
        @Query("cardBin") cardBin: String,
        @Header("x-acf-sensor-data") sensorData: String
    ): BasketResponse?

    @POST("orders")
    suspend fun placeOrder(
        @Body body: PlaceOrderBody,
        @Header("x-acf-sensor-data") sensorData: String
    ): OrderResponse?

    /** A placed order by its number: the call of app.graphics2.OrderApi.getOrder, whose interface is not built. */
    @GET("orders/{id}")
    suspend fun getOrder(@Path("id") orderNumber: String): OrderResponse?
}
