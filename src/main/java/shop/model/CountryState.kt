/*
 * Holds a state's display label and code as a value. Two instances are equal only when both
 * strings match exactly, case included.
 */
package shop.model

/**
 * Estado/província.
 */
class CountryState(
    val label: String,
    val code: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CountryState &&
            label == other.label &&
            code == other.code
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // The result is label.hashCode() * 31 + code.hashCode().
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String = "CountryState(label=$label, code=$code)"
}
