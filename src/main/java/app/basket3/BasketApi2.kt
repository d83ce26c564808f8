/*
 * Declares the Retrofit endpoints for the basket free-shipping info and the basket message, and
 * each call sends sensor data in a request header.
 */
package app.basket3

import retrofit2.http.GET
import retrofit2.http.Header
import shipping.FreeShippingInfoResponse

interface BasketApi2 {
    @GET("baskets/freeShipping")
    suspend fun getFreeShipping(@Header("x-acf-sensor-data") sensorData: String): FreeShippingInfoResponse

    @GET("baskets/message")
    suspend fun getBasketMessage(@Header("x-acf-sensor-data") sensorData: String): BasketMessageResponse
}
