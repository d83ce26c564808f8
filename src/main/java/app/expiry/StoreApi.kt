package app.expiry

import app.checkout.api.CheckoutShippingMethodsRootResponse
import xw.f_2
import xw.s_2
import xw.t_2

internal interface StoreApi {
    /**
     * Distances in the result are measured from the given latitude and longitude, which may be a
     * fallback pair.
     */
    @f_2("stores")
    suspend fun getStores(
        @t_2("country_code") countryCode: String,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("filterCnc") filterClickAndCollect: Boolean,
        @t_2("count") count: Int,
    ): ListStoreResponse

    /**
     * The basket variant also takes includeFulfilmentOption; the product variant does not.
     */
    @f_2("baskets/{id}/shipments/me/shipping_methods")
    suspend fun getBasketShippingMethods(
        @s_2("id") id: String,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("includeFulfilmentOption") includeFulfilmentOption: Boolean,
    ): CheckoutShippingMethodsRootResponse

    @f_2("products/{id}/shipping_methods")
    suspend fun getProductShippingMethods(
        @s_2("id") id: String,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
    ): CheckoutShippingMethodsRootResponse
}
