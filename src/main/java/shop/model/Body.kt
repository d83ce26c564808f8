/*
 * Wraps a list of spans and compares, hashes and prints itself by that list alone, so two bodies
 * with equal span lists are equal.
 */
package shop.model

class Body(val spans: List<Any>) : BaseEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Body) return false

        if (spans != other.spans) return false

        return true
    }

    override fun hashCode(): Int {
        return spans.hashCode()
    }

    override fun toString(): String {
        return "Body(spans=$spans)"
    }
}
