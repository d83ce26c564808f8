package app.account2

import sensor.SensorDataProvider

class AuthLookupContinuation(
    private val mode: Int,
    private val dependencies: AuthApi,
    private val email: String
) {
    /**
     * Mode 0 returns the registration flag; any other mode authenticates with the email field as
     * the refresh token.
     */
    suspend fun run() = when (mode) {
        0 -> dependencies
            .lookupCustomer(email = email).isCustomerRegistered
        else -> dependencies
            .authenticate(
                refreshToken = email,
                type = "refresh",
                sensorData = SensorDataProvider.getSensorData()
            ).toAuthentication()
    }
}
