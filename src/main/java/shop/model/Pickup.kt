/*
 * Slot content for picking up at a chosen store; it equals another Pickup only when the store
 * selections are equal by their own equals.
 */
package shop.model

class Pickup(val store: PickupStoreSelection) : SlotContent {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pickup) return false

        if (!this.store.equals(other.store)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return store.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Pickup(store=$store)"
    }
}
