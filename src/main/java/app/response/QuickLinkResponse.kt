package app.response

data class QuickLinkResponse(
    @kh.b_2("name") val name: String,
    @kh.b_2("imageUrl") val imageUrl: String,
    @kh.b_2("redirectParams") val redirectParams: RedirectModelResponse
)
