/*
 * Coupon record whose equals and hashCode both use all three fields, so two coupons are equal
 * exactly when their id, code and validity flag all match.
 */
package shop.model

class Coupon(
    val couponId: String,
    val code: String,
    val isValid: Boolean,
) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coupon) return false

        if (!this.couponId.equals(other.couponId)) return false
        if (!this.code.equals(other.code)) return false
        if (isValid != other.isValid) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        var result = couponId.hashCode()
        result = 31 * result + code.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so flipping isValid always changes
        // the result.
        result = 31 * result + isValid.hashCode()
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Coupon(couponId=$couponId, code=$code, isValid=$isValid)"
    }
}
