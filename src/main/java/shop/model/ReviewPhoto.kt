/*
 * Links a review photo's thumbnail and full-screen URLs with an optional caption.
 */
package shop.model

data class ReviewPhoto(
  val thumbnailUrl: String,
  val fullScreenUrl: String,
  val caption: String?
)
