/*
 * Declares a Retrofit suspend call that fetches home-structure content for one id, placed into the
 * request path.
 */
package shop.api

import app.response.HomeStructureResponse
import retrofit2.http.GET as GetRequest
import retrofit2.http.Path as PathParam

interface HighlightContentsService {

    @GetRequest("highlightContents/{id}")
    suspend fun getHighlightContents(@PathParam("id") highlightContentsId: String): HomeStructureResponse?
}
