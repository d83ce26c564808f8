/*
 * Keeps the signed-in session and saved credentials as Gson JSON strings in a local data source,
 * and publishes sign-in, logout and account-update events through a state flow. On construction, a
 * background coroutine restores the stored session. saveAuth, updateAccount and logout write
 * storage first and set the flow afterwards. Reads that hit a JsonParseException log it and return
 * null instead of throwing.
 */
package auth2

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.account3.LocalDataSource
import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber as AppLogger
import shop.model.Authentication
import shop.model.User
import shop.model.UserCredentials

class AuthRepository(private val localDataSource: LocalDataSource) {

    /**
     * Starts at null so that restoreSession's compareAndSet emits only if no other event came
     * first; each later assignment replaces the value.
     */
    val authState = MutableStateFlow<AuthenticationEvent?>(null)

    /**
     * Refers to the same mutable flow as authState, not a read-only view of it.
     */
    val authStateFlow = authState

    /** The signed-in user of each event. */
    val userState = authState.map { it?.user }

    init {
        // Restoring runs on IO, so the constructor doesn't wait for storage, and other events may
        // be set before restoreSession finishes.
        CoroutineScope(Dispatchers.IO).launch {
            restoreSession()
        }
    }

    private suspend fun restoreSession() {
        val data = localDataSource.read("key:auth") as String?
        var authentication: Authentication? = null

        try {
            // Gson returns null for null input; only JsonParseException is caught here.
            authentication = Gson().fromJson(data, TypeToken.get(Authentication::class.java))
        } catch (e: JsonParseException) {
            AppLogger.i(e)
        }

        // SignIn is emitted unless another event was already emitted, even with nothing stored or
        // JsonParseException thrown; the user is then null.
        authState.compareAndSet(null, AuthenticationEvent(AccountAction.SignIn, authentication?.loggedUser))
    }

    suspend fun logout() {
        // Both keys are removed before Logout is set, so a collector reading storage on that event
        // finds neither.
        localDataSource.remove("key:auth")
        localDataSource.remove("key:auth_credentials")

        authState.value = AuthenticationEvent(AccountAction.Logout, null)
    }

    suspend fun getAuth(): Authentication? {
        val data = localDataSource.read("key:auth") as String?
        var authentication: Authentication? = null

        try {
            authentication = Gson().fromJson(data, TypeToken.get(Authentication::class.java))
        } catch (e: JsonParseException) {
            AppLogger.i(e)
        }

        return authentication
    }

    suspend fun getAuthCredentials(): UserCredentials? {
        val data = localDataSource.read("key:auth_credentials") as String?
        var credentials: UserCredentials? = null

        try {
            credentials = Gson().fromJson(data, TypeToken.get(UserCredentials::class.java))
        } catch (e: JsonParseException) {
            AppLogger.i(e)
        }

        return credentials
    }

    suspend fun saveAuth(data: Authentication) {
        val dataStr = Gson().toJson(data)
        localDataSource.write("key:auth", dataStr)
        // SignIn is emitted only when the user id changes; saving new tokens for the same user id
        // is stored silently.
        if (authState.value?.user?.id != data.loggedUser?.id) {
            authState.value = AuthenticationEvent(AccountAction.SignIn, data.loggedUser)
        }
    }

    suspend fun saveAuthCredentials(data: UserCredentials) {
        val dataStr = Gson().toJson(data)
        localDataSource.write("key:auth_credentials", dataStr)
    }

    suspend fun updateAccount(account: User) {

        val authStr = localDataSource.read("key:auth") as String?
        var auth: Authentication? = null

        try {
            auth = Gson().fromJson(authStr, TypeToken.get(Authentication::class.java))
        } catch (e: JsonParseException) {
            AppLogger.i(e)
        }

        // With no stored authentication there is nothing to attach the account to, so nothing is
        // written or emitted.
        if (auth == null) return

        // Every token field is carried over; only loggedUser is replaced.
        val newAuth = Authentication(auth.customerId, account, auth.token, auth.gatewayToken, auth.refreshToken, auth.tokenExpiration, auth.refreshTokenExpiration)

        val authJson = Gson().toJson(newAuth)
        localDataSource.write("key:auth", authJson)
        authState.value = AuthenticationEvent(AccountAction.UpdateAccount, newAuth.loggedUser)
    }
}
