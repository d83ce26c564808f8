/*
 * Marks a review useful or not, and Gson reads and writes these exact JSON keys.
 */
package shop.model

import com.google.gson.annotations.SerializedName

data class ReviewFeedback(
  @SerializedName("reviewId") val reviewId: String,
  @SerializedName("isUseful") val isUseful: Boolean
)
