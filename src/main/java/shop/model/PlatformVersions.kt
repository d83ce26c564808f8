/*
 * Holds two optional version numbers, newest and required, as a value with hand-written equality,
 * hashing and text form.
 */
package shop.model

/**
 * Versions da plataforma.
 */
class PlatformVersions(
    val newest: Int?,
    val required: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PlatformVersions &&
            newest == other.newest &&
            required == other.required
    }

    override fun hashCode(): Int {
        var result = newest?.hashCode() ?: 0
        // With newest = 5 and required = 3 the hash is 5 * 31 + 3 = 158. A null field counts as 0,
        // so both null gives 0.
        result = 31 * result + (required?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PlatformVersions(newest=$newest, required=$required)"
}
