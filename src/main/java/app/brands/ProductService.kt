/*
 * Retrofit interface for the brands endpoint plus a product search whose query parameters all come
 * from the given map.
 */
package app.brands

import app.shopping.ShoppingResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ProductService {

    @GET("categories/brands")
    suspend fun fetchBrands(): BrandResponse

    @GET("product_search")
    suspend fun searchProducts(
        @QueryMap params: Map<String, String>
    ): ShoppingResponse
}
