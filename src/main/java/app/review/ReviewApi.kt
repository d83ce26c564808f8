/*
 * Declares the Retrofit calls: a paged GET of one product's reviews, and a form-encoded POST that
 * submits one review's fields.
 */
package app.review

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The reviews service (Conversations API) that BazaarvoiceClient points at.
 */
interface ReviewApi {
    /**
     * Include and Stats have defaults, so each page also carries the included product's rating
     * statistics.
     */
    @GET("reviews.json")
    suspend fun getReviews(
        @Query("Filter") filter: String,
        @Query("Sort") sort: String,
        @Query("Limit") limit: Int,
        @Query("Offset") offset: Int,
        @Query("Search") search: String?,
        @Query("Include") include: String = "Products",
        @Query("Stats") stats: String = "Reviews",
    ): ReviewResponse

    @FormUrlEncoded
    @POST("submitreview.json")
    suspend fun submitReview(
        @FieldMap fields: Map<String, String>,
    ): SubmitReviewResponse
}
