/*
 * Retrofit GET that looks up address details for a postal code.
 */
package address

import retrofit2.http.GET
import retrofit2.http.Query

interface PostalCodeApi {

    @GET("address")
    suspend fun lookupPostalCode(@Query("postalCode") postalCode: String): MiddlewareAddressResponse
}
