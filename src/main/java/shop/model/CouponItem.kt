/*
 * Wraps a single coupon code string; equality and hash depend only on that code, so items with the
 * same text are interchangeable as set members or map keys.
 */
package shop.model

class CouponItem(val code: String) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponItem) return false

        if (!this.code.equals(other.code)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        return code.hashCode()
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "CouponItem(code=$code)"
    }
}
