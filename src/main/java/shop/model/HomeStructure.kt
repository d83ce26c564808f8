/*
 * Holds an ordered list of slot contents and compares by that list, so two structures are equal
 * only with the same elements in the same order.
 */
package shop.model

class HomeStructure(val slots: ArrayList<SlotContent>) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeStructure) return false

        if (!this.slots.equals(other.slots)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return slots.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "HomeStructure(slots=$slots)"
    }
}
