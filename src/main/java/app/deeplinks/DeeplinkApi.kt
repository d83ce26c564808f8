/*
 * Retrofit call that fetches deeplinks for a handle sent as a query parameter.
 */
package app.deeplinks

import retrofit2.http.GET
import retrofit2.http.Query

// MARK: - Deeplink API

interface DeeplinkApi {

    @GET("deeplinks")
    suspend fun fetchDeeplinks(@Query("handle") handle: String): ListDeeplinksResponse
}
