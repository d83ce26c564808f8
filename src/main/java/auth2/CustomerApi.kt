/*
 * Retrofit service that posts customer registrations and password resets; both suspend calls
 * return the raw Response, so callers must check the HTTP status themselves.
 */
package auth2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CustomerApi {

    /**
     * registers a new customer
     */
    @POST("customers")
    suspend fun registerCustomer(
        @Body body: RegistrationRequest,
        @Header("x-acf-sensor-data") sensorData: String,
        @Header("x-otp-code") otpCode: String?,
    ): Response<RegisterResponse>

    /**
     * The Unit body means success is judged from the status code alone.
     */
    @POST("customers/password_reset")
    suspend fun resetPassword(@Body body: ForgotPasswordRequest): Response<Unit>
}
