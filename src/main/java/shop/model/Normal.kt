package shop.model

/**
 * Plain-text slot with the same shape as the other text slots; equality needs both the Normal type
 * and the same text string.
 */
class Normal(val text: String) : SlotBase() {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Normal) return false

        if (!this.text.equals(other.text)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return text.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Normal(text=$text)"
    }
}
