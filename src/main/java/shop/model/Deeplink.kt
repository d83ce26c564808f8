/*
 * Describes a link target by id, handle, name and SearchFacet type; all four must match for
 * equality, and the hash folds them in declaration order with multiplier 31, so a difference in
 * any one field makes two links unequal.
 */
package shop.model

class Deeplink(
    val id: String,
    val handle: String,
    val name: String,
    val type: SearchFacet
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deeplink) return false
        if (id != other.id) return false
        if (handle != other.handle) return false
        if (name != other.name) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + handle.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Deeplink(id=$id, handle=$handle, name=$name, type=$type)"
    }
}
