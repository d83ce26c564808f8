package app.response

/**
 * Both fields are non-null, so a button always carries a title and a redirect.
 */
data class ButtonResponse(
    @kh.b_2("title") val title: String,
    @kh.b_2("redirectParams") val redirectParams: RedirectModelResponse
)
