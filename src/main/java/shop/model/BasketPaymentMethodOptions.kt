/*
 * Value holder pairing optional prepaid details with an optional list of payment options.
 * Equality, hashing and text are built from those two values plus a fixed false flag.
 */
package shop.model

class BasketPaymentMethodOptions(val prepaid: BasketPrepaidInfo?, val options: List<PaymentOption>?) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketPaymentMethodOptions) return false

        if (this.prepaid != other.prepaid) return false
        // Null equals only null, and two lists compare element by element in order.
        if (this.options != other.options) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        var result = prepaid?.hashCode() ?: 0
        result = 31 * result + (options?.hashCode() ?: 0)
        // isGiftCardOffered is always false
        result = 31 * result + false.hashCode()
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "BasketPaymentMethodOptions(prepaid=$prepaid, options=$options, isGiftCardOffered=false)"
    }
}
