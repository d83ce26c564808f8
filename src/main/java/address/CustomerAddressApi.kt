/*
 * Retrofit interface for listing, creating and deleting a customer's addresses, with ids placed
 * into the URL path.
 */
package address

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerAddressApi {

    @GET("customers/{customerId}/addresses")
    suspend fun listAddresses(@Path("customerId") customerId: String, @Query("start") start: Int, @Query("count") count: Int): ClientOptions

    @DELETE("customers/{customerId}/addresses/{addressId}")
    suspend fun deleteAddress(@Path("customerId") customerId: String, @Path("addressId") addressId: String): Response<Unit>

    @POST("customers/{customerId}/addresses")
    suspend fun createAddress(@Path("customerId") customerId: String, @Body body: AddressRequest): AddressResponse

}
