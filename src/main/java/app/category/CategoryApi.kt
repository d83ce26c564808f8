/*
 * Retrofit declarations for the category endpoints. Three methods share the
 * categories/{categoryId} path and levels query and differ only in the Gson type the body is
 * parsed into.
 */
package app.category

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
interface CategoryApi {
    @GET("categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryPropertiesResponse

    /**
     * Takes no id or levels, so the depth returned is up to the server.
     */
    @GET("categories/root")
    suspend fun getRootCategories(): CategoryResponse

    @GET("categories/{categoryId}")
    suspend fun getCategoryTree(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryTreeResponse

    @GET("categories/{categoryId}")
    suspend fun getCategoryResponse(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryResponse
}
