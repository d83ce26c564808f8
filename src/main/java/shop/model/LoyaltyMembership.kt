/*
 * Ties a user id to an optional LoyaltyProgram level; two memberships are equal when both match,
 * and a null level adds 0 to the hash, leaving it 31 times the user id hash.
 */
package shop.model

class LoyaltyMembership(
    val userId: String,
    val level: LoyaltyProgram?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyMembership) return false
        if (userId != other.userId) return false
        if (level != other.level) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyMembership(userId=$userId, level=$level)"
    }
}
