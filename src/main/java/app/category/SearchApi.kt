package app.category

import retrofit2.http.GET
import app.shopping.ShoppingResponse
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
/**
 * Retrofit declarations for product search, whose query parameters come from a map, and for a
 * category lookup like CategoryApi.getCategory.
 */
interface SearchApi {
    @GET("product_search")
    suspend fun searchProducts(
        @QueryMap params: Map<String, String>,
    ): ShoppingResponse

    @GET("categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryPropertiesResponse
}
