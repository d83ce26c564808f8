package app.deeplinks

import app.network.GetRequest
import app.network.Query

// MARK: - Deeplink API

interface DeeplinkApi {

    /**
     * Looks up deeplinks by sending the handle as a query parameter.
     */
    @GetRequest("deeplinks")
    suspend fun fetchDeeplinks(@Query("handle") handle: String): ListDeeplinksResponse
}
