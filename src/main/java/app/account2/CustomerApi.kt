/*
 * Declares Retrofit suspend calls that modify a customer addressed by id in the path. Account data
 * and favorite store both PATCH the same path, and the password uses PUT.
 */
package app.account2

import auth2.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerApi {
    /**
     * If registerBeautyClub or otpCode is null, Retrofit leaves that query parameter or header out
     * of the request.
     */
    @PATCH("customers/{customerId}")
    suspend fun updateCustomer(
        @Path("customerId") customerId: String,
        @Query("register-bc") registerBeautyClub: Boolean?,
        @Header("x-otp-code") otpCode: String?,
        @Body body: EditAccountDataRequest
    ): RegisterResponse

    /**
     * Returns the raw Response, so a non-2xx status does not throw here and callers must check it.
     */
    @PUT("customers/{customerId}/password")
    suspend fun changePassword(
        @Path("customerId") customerId: String,
        @Body body: ChangePasswordRequest,
        @Header("x-otp-code") otpCode: String?,
        @Header("x-otp-email") otpEmail: String?
    ): Response<Unit>

    @PATCH("customers/{customerId}")
    suspend fun updateFavoriteStore(
        @Path("customerId") customerId: String,
        @Body body: UpdateFavoriteStoreRequest
    ): RegisterResponse
}
