package shop.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Submit review input
 */
data class SubmitReviewInput(
    @b_2("rating")
    val rating: ProductRating,
    @b_2("title")
    val title: String,
    @b_2("description")
    val description: String,
    @b_2("isRecommended")
    val isRecommended: Boolean?,
    @b_2("qualityRating")
    val qualityRating: ProductRating,
    @b_2("nickname")
    val nickname: String,
    @b_2("location")
    val location: String?,
    @b_2("email")
    val email: String,
    @b_2("agreedToTermsConditions")
    val agreedToTermsConditions: Boolean
)
