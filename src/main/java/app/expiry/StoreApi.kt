/*
 * Retrofit declarations for the store endpoints. One searches stores by country, position and
 * click-and-collect filter, capped by count; the others return shipping methods for a basket or a
 * single product at a given position.
 */
package app.expiry

import app.checkout.api.CheckoutShippingMethodsRootResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface StoreApi {
    /**
     * filterClickAndCollect is sent as the "filterCnc" query parameter, and count limits how many
     * stores come back.
     */
    @GET("stores")
    suspend fun getStores(
        @Query("country_code") countryCode: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("filterCnc") filterClickAndCollect: Boolean,
        @Query("count") count: Int,
    ): ListStoreResponse

    /**
     * The basket path targets the caller's own shipment ("me"), and only this variant sends
     * includeFulfilmentOption.
     */
    @GET("baskets/{id}/shipments/me/shipping_methods")
    suspend fun getBasketShippingMethods(
        @Path("id") id: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("includeFulfilmentOption") includeFulfilmentOption: Boolean,
    ): CheckoutShippingMethodsRootResponse

    @GET("products/{id}/shipping_methods")
    suspend fun getProductShippingMethods(
        @Path("id") id: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): CheckoutShippingMethodsRootResponse
}
