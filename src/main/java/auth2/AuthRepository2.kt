/*
 * Keeps the app supplied with access and gateway tokens by choosing, from the stored auth and its
 * expiry times, between refreshing the session, guest login and credential login. Each successful
 * call stores the returned Authentication locally and passes the user's tracker id to
 * ConstructorTracker, and clearSession undoes both. Requests run through RequestWrapper.execute,
 * and their AppResult data is cast to Authentication.
 */
package auth2

import app.account2.AuthApi
import app.account2.AuthLookupContinuation
import app.account2.CustomerHttpDataSource
import app.account2.createCustomerSessionCall
import app.account2.loginCall
import app.analytics4.ConstructorTracker
import app.core.RequestWrapper
import sensor.SensorDataProvider
import okio.ByteString.Companion.toByteString
import retrofit2.HttpException
import shop.model.AppError
import shop.model.AppResult
import shop.model.Authentication
import shop.model.AuthenticationTokenPair
import shop.model.ErrorCode
import shop.model.SocialUser
import shop.model.User
import shop.model.UserCredentials

class AuthRepository2(
    private val dataSource: RequestWrapper,
    private val localDataSource: AuthRepository,
    private val unauthenticatedCustomerDataSource: AuthApi,
    private val customerDataSource: CustomerHttpDataSource,
    private val constructorService: ConstructorTracker,
    private val loginApi: auth2.AuthApi,
    private val customerApi: CustomerApi,
) {

    /**
     * Returns the token pair for requests, renewing it first when needed. Any path that ends
     * without both tokens clears the session and throws an Authorization AppError.
     */
    suspend fun authenticate(): AuthenticationTokenPair {
        val error = AppError(ErrorCode.Authorization)
        val auth = localDataSource.getAuth()
        val noUser = auth?.loggedUser == null
        // Expiries are compared in seconds. A stored tokenExpiration of 1000 against a clock of
        // 999.5 s is still valid, and a missing expiry or missing auth counts as expired.
        val accessValid = auth?.tokenExpiration?.let { it > System.currentTimeMillis() / 1000 } ?: false
        val refreshValid = auth?.refreshToken != null &&
                (auth.refreshTokenExpiration?.let { it > System.currentTimeMillis() / 1000 } ?: false)
        var token = auth?.token
        var gatewayToken = auth?.gatewayToken

        // Refresh is tried first, so the login paths run only when both the access token and the
        // refresh token are unusable.
        if (refreshValid && !accessValid) {
            // The access token expired, but the refresh token can still renew the session
            val refreshToken = auth?.refreshToken ?: run {
                clearSession()
                throw error
            }
            val session = fetchSession(refreshToken)
            token = (session.data as Authentication?)?.token
            gatewayToken = (session.data as Authentication?)?.gatewayToken
        } else {
            // With no stored user the app logs in as guest, and with a stored user it logs in
            // again with the saved credentials. A still-valid access token is reused unchanged.
            token = when {
                noUser && !accessValid -> {
                    val result = loginAsGuest()
                    token = (result.data as Authentication?)?.token
                    gatewayToken = (result.data as Authentication?)?.gatewayToken
                    token
                }
                !noUser && !accessValid -> {
                    val credentials = localDataSource.getAuthCredentials() ?: run {
                        clearSession()
                        throw error
                    }
                    val result = requestToken(credentials)
                    token = (result.data as Authentication?)?.token
                    gatewayToken = (result.data as Authentication?)?.gatewayToken
                    token
                }
                else -> token
            }
        }

        return if (token != null && gatewayToken != null) {
            AuthenticationTokenPair(token, gatewayToken)
        } else {
            clearSession()
            throw error
        }
    }

    /**
     * Reads the auth state flow's current value without suspending, and gives null when no state
     * is held.
     */
    fun getCustomer(): User? {
        val authState = localDataSource.authStateFlow.value
        return authState?.user
    }

    /**
     * Logs in exactly as requestToken does, with the same storage side effects, but returns only
     * the logged-in user and the error.
     */
    suspend fun fetchCustomer(credentials: UserCredentials): AppResult {
        val authResult = requestToken(credentials)
        return AppResult(
            data = (authResult.data as Authentication?)?.loggedUser,
            error = authResult.error
        )
    }

    suspend fun requestToken(credentials: UserCredentials): AppResult {
        // Builds an HTTP Basic header from the ISO-8859-1 bytes of "username:password". For
        // example, user "a" with password "b" gives "a:b" and then "Basic YTpi".
        val encodedToken = "Basic ${"${credentials.username}:${credentials.password}".toByteArray(Charsets.ISO_8859_1).toByteString().base64()}"
        val loginRequest = LoginRequest("credentials")

        val result = dataSource.execute {
            loginApi.loginCall(loginRequest, encodedToken, SensorDataProvider.getSensorData())
        }

        val authData = result.data as Authentication?
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            localDataSource.saveAuthCredentials(credentials)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    /** Asks the backend to send the password-reset e-mail; data is true once it has. */
    suspend fun resetPassword(email: String): AppResult = dataSource.execute {
        val response = customerApi.resetPassword(ForgotPasswordRequest(email))
        // Throwing inside the execute block hands a non-successful reply to the wrapper instead of
        // reporting true.
        if (!response.isSuccessful) throw HttpException(response)
        true
    }

    /**
     * Unlike requestToken, this sends no Authorization header and saves no credentials.
     */
    suspend fun loginAsGuest(): AppResult {
        val result = dataSource.execute {
            loginApi.loginCall(LoginRequest("guest"), null, SensorDataProvider.getSensorData())
        }

        val authData = result.data as Authentication?
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    /**
     * Removes the local auth and resets the tracker user id. authenticate calls this before each
     * of its throws.
     */
    suspend fun clearSession() {
        localDataSource.logout()
        constructorService.setUserId(null)
    }

    /**
     * Renews the session from the refresh token, and stores any non-null Authentication, even one
     * without a token.
     */
    suspend fun fetchSession(refreshToken: String): AppResult {
        val result = dataSource.execute(
            AuthLookupContinuation(
                1,
                unauthenticatedCustomerDataSource,
                refreshToken
            )::run
        )

        val authData = result.data as Authentication?
        if (authData != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    /**
     * Starts a session from a social provider token, stores the auth only when a token came back,
     * and returns only the logged-in user.
     */
    suspend fun createCustomerSession(socialUser: SocialUser): AppResult {
        val result = dataSource.execute(
            customerDataSource.createCustomerSessionCall(
                socialUser.oAuthProvider,
                socialUser.oAuthToken
            )
        )

        val authData = result.data as Authentication?
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return AppResult(
            data = (result.data as Authentication?)?.loggedUser,
            error = result.error
        )
    }
}
