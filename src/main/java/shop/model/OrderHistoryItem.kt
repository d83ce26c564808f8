/*
 * Records one step of an order's status history: the status, when it was reached, optional display
 * text and a nullable checked flag. isDone collapses the three-state flag into a plain Boolean,
 * while equals and hashCode still tell a null flag apart from false.
 */
package shop.model

import java.util.Date

/**
 * Item do histórico de pedidos.
 */
class OrderHistoryItem(
    val status: OrderStatus,
    val date: Date?,
    val displayStatus: String?,
    val checked: Boolean?
) {
    /** A step the order has reached. */
    val isDone: Boolean get() = checked == true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // date is compared with Date.equals, which matches on the millisecond instant, so two Date
        // objects for the same moment count as equal.
        return other is OrderHistoryItem &&
            status == other.status &&
            date == other.date &&
            displayStatus == other.displayStatus &&
            checked == other.checked
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (displayStatus?.hashCode() ?: 0)
        // A null checked adds 0, while false adds Boolean.hashCode(false). That keeps null and
        // false apart in the hash, even though isDone is false for both.
        result = 31 * result + (checked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OrderHistoryItem(status=$status, date=$date, displayStatus=$displayStatus, checked=$checked)"
}
