package app.response

/**
 * All three fields are non-null, unlike the optional redirect on banners and images.
 */
data class CategoryResponse(
    @kh.b_2("name") val name: String,
    @kh.b_2("imageUrl") val imageUrl: String,
    @kh.b_2("redirectParams") val redirectParams: RedirectModelResponse
)
