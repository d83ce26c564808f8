/*
 * Declares Retrofit suspend calls for looking up a customer by email and for authenticating with a
 * POST.
 */
package app.account2

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @GET("customers/lookup")
    suspend fun lookupCustomer(
        @Query("email") email: String
    ): CustomerLookupResponse

    /**
     * The refresh token and sensor data are sent as headers, and only the type is a query
     * parameter.
     */
    @POST("customers/auth")
    suspend fun authenticate(
        @Header("x-authorization-refresh-token") refreshToken: String,
        @Query("type") type: String,
        @Header("x-acf-sensor-data") sensorData: String
    ): CustomerAuthenticationResponse

}
