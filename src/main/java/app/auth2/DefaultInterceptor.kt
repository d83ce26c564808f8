package app.auth2

import app.account3.UserAgent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's User-Agent to every request of both clients.
 */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", UserAgent.USER_AGENT).build())
}
