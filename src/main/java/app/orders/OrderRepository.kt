package app.orders

import app.core.RequestWrapper
import app.graphics2.OrderApi
import app.graphics2.OrderListLoader
import app.order.toOrder
import auth2.AuthRepository
import shop.model.AppError
import shop.model.AppResult
import shop.model.Order

/**
 * The signed-in customer's orders (app.graphics2.OrderApi): a page of the list, a search by order
 * number or product, and one order. Missing altogether: written from the order view models, which
 * take it as their repository.
 */
class OrderRepository internal constructor(
    private val api: OrderApi,
    private val authenticationLocalDataSource: AuthRepository,
    private val requestWrapper: RequestWrapper,
) {
    private suspend fun onCustomer(block: suspend (String) -> Any?): AppResult {
        val customerId = authenticationLocalDataSource.getAuth()?.loggedUser?.id
            ?: return AppResult(error = AppError(details = "[OrderRepository] No customer signed in"))
        return requestWrapper.execute { block(customerId) }
    }

    /** The page of orders from [offset], newest first (the code's OrderListLoader). */
    suspend fun loadPage(offset: Int): AppResult = onCustomer { customerId -> OrderListLoader(api, customerId, offset).load() }

    /** The order numbers of the customer's orders that match [term]. */
    suspend fun searchOrders(term: String): AppResult = onCustomer { customerId ->
        api.searchOrders(customerId, term).data.orEmpty().mapNotNull { it.orderNo }
    }

    suspend fun getOrder(orderNumber: String): AppResult =
        requestWrapper.execute { api.getOrder(orderNumber).toOrder() }
}
