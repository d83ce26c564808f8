/*
 * Splits a message into plain and marked-up segments by walking the regex matches left to right.
 * The text between matches becomes Normal, and each match becomes Bold, InternalLink or
 * ExternalLink. All segments are returned together as one inner list.
 */
package app.richtext

import shop.model.Bold
import shop.model.ExternalLink
import shop.model.InternalLink
import shop.model.Normal
import shop.model.SlotBase as RichTextSegment

fun parseRichText(message: String): List<List<RichTextSegment>> {
    // Turns the parsed segments into the single returned entry
    val builder: (List<RichTextSegment>) -> List<RichTextSegment> = { it }
    // Matches **bold**, ((internal link)) and [text](url) markup
    val regex = Regex("(\\*\\*(.*?)\\*\\*|\\(\\((.*?)\\)\\)|\\[(.*?)\\]\\((.*?)\\))")
    val segments = mutableListOf<RichTextSegment>()

    var lastIndex = 0

    // For example, "a **b** c" yields Normal("a "), Bold("b") and Normal(" c").
    regex.findAll(message).forEach { matchResult ->
        val matchRange = matchResult.range

        if (lastIndex < matchRange.first) {
            val normalText = message.substring(lastIndex until matchRange.first)
            segments.add(Normal(text = normalText))
        }
        val boldText = matchResult.groups[2]?.value
        val internalLinkText = matchResult.groups[3]?.value
        val linkText = matchResult.groups[4]?.value
        val url = matchResult.groups[5]?.value

        // Only one alternative of the pattern matches at a time, so at most one branch applies.
        when {
            boldText != null -> segments.add(element = Bold(text = boldText))
            internalLinkText != null -> segments.add(element = InternalLink(text = internalLinkText))
            linkText != null && url != null -> segments.add(element = ExternalLink(text = linkText, url = url))
        }
        // The range end is inclusive, so adding one moves past the closing marker.
        lastIndex = matchRange.last + 1
    }

    if (lastIndex < message.length) {
        segments.add(element = Normal(text = message.substring(startIndex = lastIndex)))
    }

    // An empty message gives an empty outer list rather than one holding an empty list.
    return if (segments.isNotEmpty())
        listOf(builder(segments))
    else
        emptyList()
}
