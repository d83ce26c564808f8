package app.account2

import auth2.ForgotPasswordRequest
import auth2.LoginRequest
import auth2.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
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
     * The refresh token and sensor data travel as headers. Only type is sent as a query parameter.
     */
    @POST("customers/auth")
    suspend fun authenticate(
        @Header("x-authorization-refresh-token") refreshToken: String,
        @Query("type") type: String,
        @Header("x-acf-sensor-data") sensorData: String
    ): CustomerAuthenticationResponse

    /**
     * The Authorization header may be null; the sensor-data header is always required.
     */
    @POST("customers/auth")
    suspend fun loginCustomer(
        @Body body: LoginRequest,
        @Header("Authorization") header: String?,
        @Header("x-acf-sensor-data") sensorData: String
    ): Response<RegisterResponse>

    /** The reset e-mail needs no session (auth2.CustomerApi, left out as a duplicate, declared it). */
    @POST("customers/password_reset")
    suspend fun resetPassword(@Body body: ForgotPasswordRequest): Response<Unit>
}
