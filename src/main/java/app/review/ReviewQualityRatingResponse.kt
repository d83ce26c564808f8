/*
 * Gson model of one quality rating: integer Value and ValueRange plus a DisplayType string.
 */
package app.review

import com.google.gson.annotations.SerializedName as b_2
data class ReviewQualityRatingResponse(
    @b_2("Id") val id: String,
    @b_2("Value") val value: Int,
    @b_2("ValueRange") val valueRange: Int,
    @b_2("DisplayType") val displayType: String,
)
