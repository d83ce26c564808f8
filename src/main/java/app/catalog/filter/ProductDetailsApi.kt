package app.catalog.filter

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
/**
 * Suspending call, so it must run in a coroutine; expand has no default.
 */
interface ProductDetailsApi {
    @f_2("products/{id}")
    suspend fun getProductDetails(
        @s_2("id") id: String,
        @t_2("expand") expand: String
    ): ProductDetailsResponse
}
