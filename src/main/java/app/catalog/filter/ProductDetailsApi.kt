package app.catalog.filter

import xw.f_2
import xw.s_2
import xw.t_2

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
