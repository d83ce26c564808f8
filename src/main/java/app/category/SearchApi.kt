package app.category

import app.shopping.ShoppingResponse
import xw.Path
import xw.Query
import xw.QueryMap

interface SearchApi {
    @xw.GET("product_search")
    suspend fun searchProducts(
        @QueryMap params: Map<String, String>,
    ): ShoppingResponse

    @xw.GET("categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Query("levels") levels: String,
    ): CategoryPropertiesResponse
}
