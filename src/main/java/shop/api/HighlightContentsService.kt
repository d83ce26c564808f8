package shop.api

import app.response.HomeStructureResponse
import http.GetRequest
import http.PathParam

interface HighlightContentsService {

    /**
     * The id fills the {id} path segment; the nullable return allows an absent response body.
     */
    @GetRequest("highlightContents/{id}")
    suspend fun getHighlightContents(@PathParam("id") highlightContentsId: String): HomeStructureResponse?
}
