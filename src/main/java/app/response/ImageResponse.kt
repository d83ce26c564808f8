package app.response

/**
 * Only imageUrl is non-null. The label, alt text and redirect may each be missing.
 */
data class ImageResponse(
    @kh.b_2("label") val label: String?,
    @kh.b_2("alt") val alt: String?,
    @kh.b_2("imageUrl") val imageUrl: String,
    @kh.b_2("redirectParams") val redirectParams: RedirectModelResponse?
)
