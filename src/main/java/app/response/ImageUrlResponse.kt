package app.response

/**
 * All three URLs are non-null, so top, left and bottom must each be present.
 */
data class ImageUrlResponse(
    @kh.b_2("top") val top: String,
    @kh.b_2("left") val left: String,
    @kh.b_2("bottom") val bottom: String
)
