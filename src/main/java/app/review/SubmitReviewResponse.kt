/*
 * Gson model of a review submission reply, holding only nullable error data.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
data class SubmitReviewResponse(
    @b_2("HasErrors") val hasErrors: Boolean?,
    @b_2("Errors") val errors: List<ReviewErrorResponse>?,
)
