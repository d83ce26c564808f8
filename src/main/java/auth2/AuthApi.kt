/*
 * Declares the login endpoint, which posts a login request with an optional Authorization header
 * and a sensor-data header.
 */
package auth2

import retrofit2.Response

interface AuthApi {

    @retrofit2.http.POST("customers/auth")
    suspend fun loginCustomer(
        @retrofit2.http.Body body: LoginRequest,
        @retrofit2.http.Header("Authorization") header: String?,
        @retrofit2.http.Header("x-acf-sensor-data") sensorData: String
    ): Response<RegisterResponse>
}
