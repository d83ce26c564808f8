package shop.model

/**
 * Slot carrying italic text, compared and hashed by its text alone; only another Italic can be
 * equal to it.
 */
class Italic(val text: String) : SlotBase() {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Italic) return false

        if (!this.text.equals(other.text)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return text.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Italic(text=$text)"
    }
}
