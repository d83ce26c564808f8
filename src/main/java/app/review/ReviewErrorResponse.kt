package app.review

import com.google.gson.annotations.SerializedName as b_2

/**
 * One entry of the Errors list of a reviews or submit response.
 */
data class ReviewErrorResponse(
    @b_2("Message") val message: String?,
    @b_2("Code") val code: String?,
)
