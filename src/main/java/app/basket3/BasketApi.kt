/*
 * Retrofit interface for the basket endpoints: creating, reading, deleting and duplicating
 * baskets, editing items and coupons, forcing recalculation, and listing a customer's baskets.
 * Every method sends the x-acf-sensor-data header.
 */
package app.basket3

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sensor.SensorDataProvider

/**
 * Methods are suspend functions, so callers must run them inside a coroutine.
 */
interface BasketApi {
    /**
     * Creates an empty basket and returns it.
     */
    @POST("baskets")
    suspend fun createBasket(@Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * Returns the raw Response rather than a body, so a non-2xx status comes back as a value
     * instead of throwing.
     */
    @DELETE("baskets/{basketId}")
    suspend fun deleteBasket(@Path("basketId") basketId: String, @Header("x-acf-sensor-data") sensorData: String): Response<Unit>

    /**
     * Reads one basket by its id.
     */
    @GET("baskets/{id}")
    suspend fun getBasket(@Path("id") basketId: String, @Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * Only this method defaults the sensor header, and Kotlin evaluates getSensorData() again on
     * each call. A null isBeautyClubItem omits the bc-item query parameter.
     */
    @POST("baskets/{id}/items")
    suspend fun addItems(@Body items: List<AddProductBodyItem>, @Path("id") basketId: String, @Query("bc-item") isBeautyClubItem: Boolean? = null, @Header("x-acf-sensor-data") sensorData: String = SensorDataProvider.getSensorData()): BasketResponse

    /**
     * Changes a single line item, with both the basket and item ids in the path.
     */
    @PATCH("baskets/{basketId}/items/{itemId}")
    suspend fun updateItem(@Body item: UpdateProductQuantityBody, @Path("basketId") basketId: String, @Path("itemId") itemId: String, @Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * The coupon code goes in the JSON body, not the path.
     */
    @POST("baskets/{basketId}/coupons")
    suspend fun addCoupon(@Path("basketId") basketId: String, @Body code: AddCouponBody, @Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * Removes a coupon by its coupon id, not by its code, and returns the updated basket.
     */
    @DELETE("baskets/{basketId}/coupons/{couponId}")
    suspend fun removeCoupon(@Path("basketId") basketId: String, @Path("couponId") couponId: String, @Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * Sends a PATCH on the basket itself to make the server recalculate it.
     */
    @PATCH("baskets/{basketId}")
    suspend fun updateBasket(@Body body: ForceBasketRecalculationBody, @Path("basketId") basketId: String, @Header("x-acf-sensor-data") sensorData: String): BasketResponse

    /**
     * The response is read as CustomerBasketsResponse, not as a basket list.
     */
    @GET("customers/{customerId}/baskets")
    suspend fun getCustomerBaskets(@Path("customerId") customerId: String, @Header("x-acf-sensor-data") sensorData: String): CustomerBasketsResponse

    /**
     * Copies an existing basket, with the source basket and customer ids given in the body.
     */
    @POST("baskets/reference")
    suspend fun createBasketFromReference(@Body body: DuplicateBasketBody, @Header("x-acf-sensor-data") sensorData: String): BasketResponse
}
