/*
 * Wraps a link text and URL as a slot entry. Equality and hashing use only these two strings and
 * never call the SlotBase versions.
 */
package shop.model

/**
 * Link externo.
 */
class ExternalLink(
    val text: String,
    val url: String
) : SlotBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another subclass of SlotBase never equals an ExternalLink, because the is check fails
        // first.
        return other is ExternalLink &&
            text == other.text &&
            url == other.url
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String = "ExternalLink(text=$text, url=$url)"
}
