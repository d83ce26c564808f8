package app.category

import xw.Path
import xw.Query

interface CategoryApi {
    /**
     * Same path as getCategoryTree and getCategoryResponse; only the decoded response type
     * differs.
     */
    @xw.GET("categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryPropertiesResponse

    @xw.GET("categories/root")
    suspend fun getRootCategories(): CategoryResponse

    /**
     * The levels value sets how deep the returned tree goes.
     */
    @xw.GET("categories/{categoryId}")
    suspend fun getCategoryTree(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryTreeResponse

    @xw.GET("categories/{categoryId}")
    suspend fun getCategoryResponse(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryResponse
}
