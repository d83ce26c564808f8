/*
 * Gson model of a single review record, mapping each capitalized JSON key to a property. Times
 * stay as raw strings, counts and Rating are Int, and SecondaryRatings and Photos point to nested
 * models.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
/**
 * IsRecommended, Title, UserNickname and Photos are the only nullable properties, so readers must
 * handle null there, while every other property is typed non-null; any parsing of SubmissionTime
 * or the moderation times is left to callers.
 */
data class ReviewResultResponse(
    @b_2("Id") val id: String,
    @b_2("CID") val cid: String,
    @b_2("SourceClient") val sourceClient: String,
    @b_2("LastModeratedTime") val lastModeratedTime: String,
    @b_2("LastModificationTime") val lastModificationTime: String,
    @b_2("ProductId") val productId: String,
    @b_2("OriginalProductName") val originalProductName: String,
    @b_2("TotalInappropriateFeedbackCount") val totalInappropriateFeedbackCount: Int,
    @b_2("TotalClientResponseCount") val totalClientResponseCount: Int,
    @b_2("TotalCommentCount") val totalCommentCount: Int,
    @b_2("Rating") val rating: Int,
    @b_2("IsRatingsOnly") val isRatingsOnly: Boolean,
    @b_2("IsRecommended") val isRecommended: Boolean?,
    @b_2("TotalFeedbackCount") val totalFeedbackCount: Int,
    @b_2("TotalNegativeFeedbackCount") val totalNegativeFeedbackCount: Int,
    @b_2("TotalPositiveFeedbackCount") val totalPositiveFeedbackCount: Int,
    @b_2("ModerationStatus") val moderationStatus: String,
    @b_2("SubmissionId") val submissionId: String,
    @b_2("SubmissionTime") val submissionTime: String,
    @b_2("ReviewText") val reviewText: String,
    @b_2("Title") val title: String?,
    @b_2("UserNickname") val userNickname: String?,
    @b_2("SecondaryRatings") val secondaryRatings: ReviewSecondaryRatingsResponse,
    @b_2("Photos") val photos: List<ReviewPhotoResponse>?,
)
