/*
 * Value type that pairs a DurationUnit2 with an Int. Two targets are equal when both fields match,
 * and hashCode combines the same two fields.
 */
package app.target

import shop.model.DurationUnit2

class Target(val type: DurationUnit2, val value: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Target) return false

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Uses the same fields as equals, so equal targets get equal hashes.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Target(type=$type, value=$value)"
    }
}
