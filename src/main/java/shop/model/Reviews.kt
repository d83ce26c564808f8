/*
 * A review page with totals, optional statistics and a next-page flag.
 */
package shop.model

import java.util.ArrayList

data class Reviews(
    val totalReviews: Int,
    val statistics: ReviewStatistics?,
    val reviews: ArrayList<Any>,
    val hasNextPage: Boolean
) {
    /**
     * Builds a new instance that holds the given list itself, not a copy, and keeps every other
     * field.
     */
    fun withReviews(reviews: ArrayList<Any>) = Reviews(
        totalReviews = this.totalReviews,
        statistics = this.statistics,
        reviews = reviews,
        hasNextPage = this.hasNextPage
    )
}
