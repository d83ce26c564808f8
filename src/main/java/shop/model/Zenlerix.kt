/*
 * Pairs search content with an optional listing banner. Equality and hash use both, with a null
 * banner matching only another null banner and hashing as 0.
 */
package shop.model

class Zenlerix(val content: Search, val banner: ListingBanner?) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zenlerix) return false

        if (!this.content.equals(other.content)) return false
        if (this.banner != other.banner) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Zenlerix(content=$content, banner=$banner)"
    }
}
