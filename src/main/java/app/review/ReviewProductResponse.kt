/*
 * Gson model of one product in a review response, with each property bound to its capitalized JSON
 * key through SerializedName.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
/**
 * ReviewStatistics and FilteredReviewStatistics share one type, so the same statistics fields
 * arrive twice.
 */
data class ReviewProductResponse(
    @b_2("FamilyIds") val familyIds: List<String>,
    @b_2("Description") val description: String,
    @b_2("Name") val name: String,
    @b_2("ImageUrl") val imageUrl: String,
    @b_2("Id") val id: String,
    @b_2("CategoryId") val categoryId: String,
    @b_2("Active") val active: Boolean,
    @b_2("Disabled") val disabled: Boolean,
    @b_2("ReviewStatistics") val reviewStatistics: ReviewStatisticsResponse,
    @b_2("TotalReviewCount") val totalReviewCount: Int,
    @b_2("FilteredReviewStatistics") val filteredReviewStatistics: ReviewStatisticsResponse,
)
