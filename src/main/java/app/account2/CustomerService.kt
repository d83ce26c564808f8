/*
 * Retrofit interface for the customer endpoints: two POSTs returning auth tokens, a delete, and
 * three loyalty reads keyed by customer id in the path. Except for deleteCustomer, each call
 * decodes straight into its body type, so Retrofit throws on an error status.
 */
package app.account2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerService {
    /**
     * Both POSTs send the caller's sensor data in the x-acf-sensor-data header beside the JSON
     * body.
     */
    @POST("customers/socialAuthentication")
    suspend fun authenticateSocial(
        @Body request: SocialAuthenticationRequest,
        @Header("x-acf-sensor-data") sensorData: String,
    ): CustomerAuthenticationResponse

    @POST("customers")
    suspend fun createCustomer(
        @Body request: CreateCustomerRequest,
        @Header("x-acf-sensor-data") sensorData: String,
    ): CustomerAuthenticationResponse

    /**
     * Unlike the other calls, this returns Response<Unit>, whose status deleteCurrentCustomer checks.
     */
    @DELETE("customers/{customerId}")
    suspend fun deleteCustomer(@Path("customerId") customerId: String): Response<Unit>

    @GET("customers/{customerId}/loyalty/score")
    suspend fun getLoyaltyScore(@Path("customerId") customerId: String): CustomerLoyaltyScoreResponse

    @GET("customers/{customerId}/loyalty/history")
    suspend fun getLoyaltyHistory(@Path("customerId") customerId: String): LoyaltyHistoryResponse

    /**
     * showUnavailable is sent as a query parameter, e.g. ?showUnavailable=true.
     */
    @GET("customers/{customerId}/loyalty/prizes")
    suspend fun getLoyaltyPrizes(@Path("customerId") customerId: String, @Query("showUnavailable") showUnavailable: Boolean): List<CustomerLoyaltyPrizeResponse>
}
