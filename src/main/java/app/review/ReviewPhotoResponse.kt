package app.review

import com.google.gson.annotations.SerializedName as b_2

/**
 * One photo of a review: its id, caption and the image sizes keyed by size name (normal, thumbnail).
 */
data class ReviewPhotoResponse(
    @b_2("Id") val id: String?,
    @b_2("Caption") val caption: String?,
    @b_2("Sizes") val sizes: Map<String, ReviewPhotoSizeResponse>?,
)

data class ReviewPhotoSizeResponse(
    @b_2("Id") val id: String?,
    @b_2("Url") val url: String?,
)
