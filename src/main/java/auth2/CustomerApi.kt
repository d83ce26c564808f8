package auth2

import retrofit2.Response as q0_2
import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2

/**
 * Registration passes sensor data on every call; the OTP code may be null.
 */
interface CustomerApi {

    /**
     * registers a new customer
     */
    @o_2("customers")
    suspend fun registerCustomer(
        @a_2 body: RegistrationRequest,
        @i_2("x-acf-sensor-data") sensorData: String,
        @i_2("x-otp-code") otpCode: String?,
    ): q0_2<RegisterResponse>

    @o_2("customers/password_reset")
    suspend fun resetPassword(@a_2 body: ForgotPasswordRequest): q0_2<Unit>
}
