package app.account2

import retrofit2.Response as q0_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * authenticateSocial and createCustomer both send the same sensor data string next to the request
 * body.
 */
interface CustomerService {
    @o_2("customers/socialAuthentication")
    suspend fun authenticateSocial(
        @a_2 request: SocialAuthenticationRequest,
        @i_2("x-acf-sensor-data") sensorData: String,
    ): CustomerAuthenticationResponse

    @o_2("customers")
    suspend fun createCustomer(
        @a_2 request: CreateCustomerRequest,
        @i_2("x-acf-sensor-data") sensorData: String,
    ): CustomerAuthenticationResponse

    /**
     * Unlike the other calls, this returns q0_2<Unit>, which deleteCurrentCustomer ignores.
     */
    @b_2("customers/{customerId}")
    suspend fun deleteCustomer(@s_2("customerId") customerId: String): q0_2<Unit>

    @f_2("customers/{customerId}/loyalty/score")
    suspend fun getLoyaltyScore(@s_2("customerId") customerId: String): CustomerLoyaltyScoreResponse

    @f_2("customers/{customerId}/loyalty/history")
    suspend fun getLoyaltyHistory(@s_2("customerId") customerId: String): LoyaltyHistoryResponse

    /**
     * showUnavailable is passed through unchanged from loadLoyaltyPrizes.
     */
    @f_2("customers/{customerId}/loyalty/prizes")
    suspend fun getLoyaltyPrizes(@s_2("customerId") customerId: String, @t_2("showUnavailable") showUnavailable: Boolean): List<CustomerLoyaltyPrizeResponse>
}
