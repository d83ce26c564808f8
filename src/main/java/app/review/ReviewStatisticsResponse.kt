/*
 * Gson model of aggregate review statistics, used by ReviewProductResponse for both its overall
 * and its filtered statistics. Submission times stay as strings, and RatingDistribution holds
 * rating-value and count pairs.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
/**
 * AverageOverallRating is the only Float; OverallRatingRange and every count are Int.
 */
data class ReviewStatisticsResponse(
    @b_2("FirstSubmissionTime") val firstSubmissionTime: String,
    @b_2("LastSubmissionTime") val lastSubmissionTime: String,
    @b_2("TotalReviewCount") val totalReviewCount: Int,
    @b_2("NotHelpfulVoteCount") val notHelpfulVoteCount: Int,
    @b_2("RatingsOnlyReviewCount") val ratingsOnlyReviewCount: Int,
    @b_2("RecommendedCount") val recommendedCount: Int,
    @b_2("RatingDistribution") val ratingDistribution: List<ReviewRatingDistributionResponse>,
    @b_2("AverageOverallRating") val averageOverallRating: Float,
    @b_2("FeaturedReviewCount") val featuredReviewCount: Int,
    @b_2("NotRecommendedCount") val notRecommendedCount: Int,
    @b_2("HelpfulVoteCount") val helpfulVoteCount: Int,
    @b_2("OverallRatingRange") val overallRatingRange: Int,
)
