package api.bazaarvoice

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The reviews client's second interceptor (missing altogether; the DI's countryCodeInterceptor):
 * every reviews request asks for the app's country, as the backend's store requests do.
 */
class CountryCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().setQueryParameter("country_code", COUNTRY_CODE).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val COUNTRY_CODE = "MX"
    }
}
