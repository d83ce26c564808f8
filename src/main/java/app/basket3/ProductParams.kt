/*
 * Product selection with hand-written equality that compares all three fields.
 */
package app.basket3

/**
 * When constructed directly, one unit is the default and there is no promotion.
 */
class ProductParams(
    val productId: String,
    val quantity: Int = 1,
    val promotionId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductParams) {
            return false
        }
        val productParams = other
        // Nullable promotionId is compared with ==, so two null promotions count as equal.
        if (this.productId == productParams.productId && this.quantity == productParams.quantity && this.promotionId == productParams.promotionId) {
            return true
        }
        return false
    }

    /**
     * promotionId is left out, so params differing only in promotion share a hash yet stay
     * unequal. For a productId hash h and quantity 2, the result is (31h + 2) * 31, with Int
     * overflow wrapping.
     */
    override fun hashCode(): Int {
        return ((this.productId.hashCode() * 31) + Integer.hashCode(this.quantity)) * 31
    }

    override fun toString(): String {
        return "ProductParams(productId=" + this.productId + ", quantity=" + this.quantity + ", promotionId=" + this.promotionId + ")"
    }
}
