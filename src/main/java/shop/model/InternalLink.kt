package shop.model

/**
 * Text-only slot. The type check means an InternalLink never equals an Italic or Normal holding
 * the same text, though their hashes match.
 */
class InternalLink(val text: String) : SlotBase() {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalLink) return false

        if (!this.text.equals(other.text)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return text.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "InternalLink(text=$text)"
    }
}
