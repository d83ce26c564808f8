/*
 * Adds the two authentication token headers to every outgoing OkHttp request. The token pair comes
 * from the holder's suspend call, which blocks the calling network thread until it returns, so the
 * request never proceeds without a pair.
 */
package network.auth

import app.auth2.RepositoryHolder
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import shop.model.AuthenticationTokenPair
import kotlin.coroutines.EmptyCoroutineContext

class AuthInterceptor(
    private val retokenInterceptor: RepositoryHolder,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var authToken: AuthenticationTokenPair
        // Only one request at a time may fetch or refresh the tokens
        synchronized(retokenInterceptor) {
            authToken = runBlocking(EmptyCoroutineContext) {
                retokenInterceptor.getAuthenticationTokens()
            }
        }
        val builder = chain.request().newBuilder()
        // header replaces any existing value under the same name instead of adding a second one.
        builder.header("sfcc_authentication_token", authToken.token)
        builder.header("gateway_authentication_token", authToken.gatewayToken)

        return chain.proceed(builder.build())
    }
}
