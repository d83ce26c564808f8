/*
 * Groups the payments returned in a refund; equality is by the ordered payment list, and the hash
 * is that list's hash times 31.
 */
package shop.model

class OrderRefund(val payment: ArrayList<OrderPaymentMethod>) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRefund) return false

        if (!this.payment.equals(other.payment)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        // the disclaimer is always null and adds 0
        return payment.hashCode() * 31
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        // The disclaimer is printed as a fixed null.
        return "OrderRefund(payment=$payment, disclaimer=null)"
    }
}
