package network.auth

import app.auth2.DefaultInterceptor
import app.loyalty.createRetrofitService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class ApiClients(
    defaultInterceptor: DefaultInterceptor,
    authInterceptor: AuthInterceptor
) {
    val defaultClient: Retrofit
    val authClient: Retrofit

    init {
        // Both clients use this base URL (the system property valnodor.api.url points it elsewhere).
        val baseUrl = System.getProperty("valnodor.api.url", "https://apps.shop.example/latam/bff/Mexico/v2/")

        val okHttpDefaultClient = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            addInterceptor(defaultInterceptor)
        }.build()

        defaultClient = createRetrofitService(baseUrl, okHttpDefaultClient)

        // The authenticated client shares the default setup and adds the token headers
        val okHttpAuthClient = okHttpDefaultClient.newBuilder().apply {
            // newBuilder keeps the 15-second timeout and default interceptor, so the default
            // interceptor runs before this one, and both clients share connections.
            addInterceptor(authInterceptor)
        }

        authClient = createRetrofitService(baseUrl, okHttpAuthClient.build())
    }
}
