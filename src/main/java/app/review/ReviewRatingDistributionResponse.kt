/*
 * Gson model of one rating histogram entry: a rating value and its count.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
data class ReviewRatingDistributionResponse(
    @b_2("RatingValue") val ratingValue: Int,
    @b_2("Count") val count: Int,
)
