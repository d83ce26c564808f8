package app.review

import com.google.gson.annotations.SerializedName as b_2

/**
 * The SecondaryRatings block of a review: its quality rating, when given.
 */
data class ReviewSecondaryRatingsResponse(
    @b_2("Quality") val quality: ReviewQualityRatingResponse?,
)
