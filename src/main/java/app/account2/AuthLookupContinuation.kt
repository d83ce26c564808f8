package app.account2

import app.adapters.DelegatingAdapter
import app.util.shared.toUserProfile
import q8.a_2

class AuthLookupContinuation(
    private val mode: Int,
    private val dependencies: DelegatingAdapter,
    private val email: String
) {
    /**
     * Mode 0 returns the registration flag; any other mode authenticates with the email field as
     * the refresh token. The cast throws if delegate is not an AuthApi.
     */
    suspend fun run() = when (mode) {
        0 -> (dependencies.delegate as AuthApi)
            .lookupCustomer(email = email).isCustomerRegistered
        else -> (dependencies.delegate as AuthApi)
            .authenticate(
                refreshToken = email,
                type = "refresh",
                sensorData = a_2.l()
            ).toUserProfile()
    }
}
