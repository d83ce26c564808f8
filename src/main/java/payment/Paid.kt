/*
 * A PaymentState that holds only an Order, with the value equality and copy of a data class.
 */
package payment

import shop.model.Order

data class Paid(
    val order: Order,
) : PaymentState
