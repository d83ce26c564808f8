package app.contact

import kh.b_2

/**
 * Each description is parsed as rich text, while titles stay plain strings.
 */
data class FaqInfoResponse(
    @b_2("texts") val texts: List<TitleDescriptionResponse>
)
