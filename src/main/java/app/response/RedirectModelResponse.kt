package app.response

/**
 * Both fields are nullable, so a redirect may have a type without params, or neither.
 */
data class RedirectModelResponse(
    @kh.b_2("type") val type: RedirectType?,
    @kh.b_2("params") val params: RedirectParams?
)
