package auth2

import app.account2.ApiRequestLambda
import app.account2.AuthLookupContinuation
import app.account2.PipelineNode
import app.adapters.DelegatingAdapter
import app.analytics4.ConstructorTracker
import app.core.TaggedDispatcher
import app.loyalty.withIoContext
import app.payment.CheckoutRepository
import jw.j_2
import shop.model.AppError
import shop.model.AppResult
import shop.model.Authentication
import shop.model.AuthenticationTokenPair
import shop.model.ErrorCode
import shop.model.SocialUser
import shop.model.User
import shop.model.UserCredentials

class AuthRepository2(
    private val dataSource: CheckoutRepository,
    private val localDataSource: AuthRepository,
    private val unauthenticatedCustomerDataSource: DelegatingAdapter,
    private val customerDataSource: PipelineNode,
    private val constructorService: ConstructorTracker
) {

    suspend fun authenticate(): AuthenticationTokenPair {
        val error = AppError(ErrorCode.Authorization)
        val auth = localDataSource.getAuth()
        val noUser = auth?.loggedUser == null
        // Expirations are compared in epoch seconds, and a missing expiration counts as expired.
        val accessValid = auth?.tokenExpiration?.let { it > System.currentTimeMillis() / 1000 } ?: false
        val refreshValid = auth?.refreshToken != null &&
                (auth.refreshTokenExpiration?.let { it > System.currentTimeMillis() / 1000 } ?: false)
        var token = auth?.token
        var gatewayToken = auth?.gatewayToken

        // Refreshing takes priority over re-login whenever the refresh token is still valid.
        if (refreshValid && !accessValid) {
            // The access token expired, but the refresh token can still renew the session
            val refreshToken = auth?.refreshToken ?: run {
                clearSession()
                throw error
            }
            val session = fetchSession(refreshToken)
            token = session.data?.token
            gatewayToken = session.data?.gatewayToken
        } else {
            token = when {
                noUser && !accessValid -> {
                    val result = loginAsGuest()
                    token = result.data?.token
                    gatewayToken = result.data?.gatewayToken
                    token
                }
                // A known user whose tokens have both expired logs in again with the stored
                // credentials; without them the session is cleared.
                !noUser && !accessValid -> {
                    val credentials = localDataSource.getAuthCredentials() ?: run {
                        clearSession()
                        throw error
                    }
                    val result = requestToken(credentials)
                    token = result.data?.token
                    gatewayToken = result.data?.gatewayToken
                    token
                }
                else -> token
            }
        }

        // Both tokens must be present; otherwise the session is wiped and an Authorization error
        // is thrown.
        return if (token != null && gatewayToken != null) {
            AuthenticationTokenPair(token, gatewayToken)
        } else {
            clearSession()
            throw error
        }
    }

    fun getCustomer(): User? {
        // Snapshot of the current auth state; returns null when there is none.
        val authState = localDataSource.authStateFlow.value
        return authState?.user
    }

    /**
     * Performs a full login, so successful calls also overwrite the stored session and
     * credentials.
     */
    suspend fun fetchCustomer(credentials: UserCredentials): AppResult<User> {
        val authResult = requestToken(credentials)
        return AppResult(
            data = authResult.data?.loggedUser,
            error = authResult.error
        )
    }

    suspend fun requestToken(credentials: UserCredentials): AppResult<Authentication> {
        // Builds a Basic Authorization header from "username:password".
        val encodedToken = "Basic ${j_2("${credentials.username}:${credentials.password}".toByteArray(Charsets.e)).b()}"
        val loginRequest = LoginRequest("credentials")

        val result = (dataSource.dispatcher as TaggedDispatcher).execute(
            ApiRequestLambda(dataSource, loginRequest, encodedToken, null, 9)
        )

        val authData = result.data
        // Credentials are stored only after a successful login, so authenticate() can log in again
        // later.
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            localDataSource.saveAuthCredentials(credentials)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    suspend fun loginAsGuest(): AppResult<Authentication> {
        val result = (dataSource.dispatcher as TaggedDispatcher).execute(
            ApiRequestLambda(dataSource, LoginRequest("guest"), null, null, 9)
        )

        val authData = result.data
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    /**
     * Also resets the tracker's user id so events stop being tied to the old user.
     */
    suspend fun clearSession() {
        localDataSource.logout()
        constructorService.setUserId(null)
    }

    suspend fun fetchSession(refreshToken: String): AppResult<Authentication> {
        val result = withIoContext(
            AuthLookupContinuation(
                unauthenticatedCustomerDataSource,
                refreshToken,
                null,
                1
            )
        )

        val authData = result.data
        // Any returned data is saved here, even without a token.
        if (authData != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return result
    }

    suspend fun createCustomerSession(socialUser: SocialUser): AppResult<User> {
        val result = withIoContext(
            ApiRequestLambda(
                customerDataSource,
                socialUser.oAuthProvider,
                socialUser.oAuthToken,
                null,
                1
            )
        )

        val authData = result.data
        if (authData != null && authData.token != null) {
            localDataSource.saveAuth(authData)
            constructorService.setUserId(authData.loggedUser?.constructorUserId)
        }

        return AppResult(
            data = result.data?.loggedUser,
            error = result.error
        )
    }
}
