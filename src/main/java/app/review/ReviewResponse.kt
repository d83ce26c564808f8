/*
 * Gson model of one page of reviews, with Limit, Offset and TotalResults for paging.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
/**
 * Only HasErrors and Errors are nullable, so a body that omits them parses with null there.
 */
data class ReviewResponse(
    @b_2("Limit") val limit: Int,
    @b_2("Offset") val offset: Int,
    @b_2("TotalResults") val totalResults: Int,
    @b_2("Results") val results: List<ReviewResultResponse>,
    @b_2("Includes") val reviewIncludesResponse: ReviewIncludesResponse,
    @b_2("HasErrors") val hasErrors: Boolean?,
    @b_2("Errors") val errors: List<ReviewErrorResponse>?,
)
