package app.response

/**
 * Only imageUrl is non-null. A banner may lack alt text, a redirect, or a timer.
 */
data class BannerResponse(
    @kh.b_2("imageUrl") val imageUrl: String,
    @kh.b_2("alt") val alt: String?,
    @kh.b_2("redirectParams") val redirectParams: RedirectModelResponse?,
    @kh.b_2("timer") val timer: BannerTimerResponse?
)
