/*
 * Declares a Retrofit endpoint that loads one product's details by id, suspending until the parsed
 * response arrives.
 */
package app.catalog.filter

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
interface ProductDetailsApi {
    @GET("products/{id}")
    suspend fun getProductDetails(
        @Path("id") id: String,
        @Query("expand") expand: String
    ): ProductDetailsResponse
}
