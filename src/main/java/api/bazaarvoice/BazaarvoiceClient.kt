/*
 * Builds one Retrofit instance at construction, over an OkHttp client that carries both given
 * interceptors.
 */
package api.bazaarvoice

import app.loyalty.createRetrofitService as buildRetrofit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class BazaarvoiceClient(
    defaultInterceptor: Interceptor,
    countryCodeInterceptor: Interceptor
) {
    val api: Retrofit

    init {
        val okHttpClient = OkHttpClient.Builder()
        // Order matters here: the default interceptor runs before the country-code one.
        okHttpClient.addInterceptor(defaultInterceptor)
        okHttpClient.addInterceptor(countryCodeInterceptor)

        // The system property overrides the built-in base URL.
        api = buildRetrofit(System.getProperty("valnodor.reviews.url", "https://apps.shop.example/latam/bazaarvoice/conversations/"), okHttpClient.build())
    }
}
