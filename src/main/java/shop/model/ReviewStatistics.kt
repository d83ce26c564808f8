/*
 * Review summary; distribution is a LinkedHashMap, so it keeps insertion order.
 */
package shop.model

data class ReviewStatistics(
    val totalReviews: Int,
    val average: Float,
    val distribution: LinkedHashMap<Int, Int>,
    val recommendationPercentage: Float?
)
