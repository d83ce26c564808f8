/*
 * An image reference with a required URL and an optional label, alt text and Redirect2; all four
 * fields decide equality.
 */
package shop.model

class SlotImage(
    val imageUrl: String,
    val label: String?,
    val alt: String?,
    val redirect: Redirect2?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotImage) return false
        if (imageUrl != other.imageUrl) return false
        if (label != other.label) return false
        if (alt != other.alt) return false
        if (redirect != other.redirect) return false
        return true
    }

    /**
     * Starts from the URL hash and folds in the optional fields with multiplier 31, each null
     * adding 0, so an image with only a URL hashes as 29791 times the URL hash, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (alt?.hashCode() ?: 0)
        result = 31 * result + (redirect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlotImage(imageUrl=$imageUrl, label=$label, alt=$alt, redirect=$redirect)"
    }
}
