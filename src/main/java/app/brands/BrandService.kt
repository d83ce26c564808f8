/*
 * Retrofit interface with one suspending GET that returns the brand categories.
 */
package app.brands

import retrofit2.http.GET

interface BrandService {
    @GET("categories/brands")
    suspend fun fetchBrands(): BrandResponse
}
