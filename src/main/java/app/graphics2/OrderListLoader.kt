/*
 * Loads one fixed-size page of a customer's orders, drops those with a payment-failure status,
 * maps the rest to shop orders and wraps them as a Paginated result.
 */
package app.graphics2

import app.order.toOrder
import app.payment.constants.PaymentConstants
import shop.model.Paginated

private const val PAGE_SIZE = 10

internal class OrderListLoader(
    private val repository: OrderApi,
    private val customerId: String,
    private val start: Int
) {
    suspend fun load(): Paginated<shop.model.Order> {
        val response = repository.listOrders(customerId, start, PAGE_SIZE)
        val items = response.data
            ?.filter { it.status !in PaymentConstants.failureStatuses }
            ?.map { it.toOrder() }
            ?: emptyList()
        // A next page exists only when the response has a non-empty next link; total is passed
        // through from the server without subtracting filtered orders.
        val hasNext = !response.next.isNullOrEmpty()
        return Paginated(
            items,
            null,
            total = response.total,
            hasNextPage = hasNext
        )
    }
}
