package app.graphics2

import xw.f_2
import xw.s_2
import xw.t_2

interface OrderApi {

    /**
     * Paging goes through the start and count query parameters.
     */
    @f_2("customers/{customerId}/orders")
    suspend fun listOrders(
        @s_2("customerId") customerId: String,
        @t_2("start") start: Int,
        @t_2("count") count: Int,
    ): OrderListResponse

    /**
     * Same path as listOrders, told apart only by the search-term query; no paging parameters are
     * sent.
     */
    @f_2("customers/{customerId}/orders")
    suspend fun searchOrders(
        @s_2("customerId") customerId: String,
        @t_2("search-term") term: String,
    ): OrderSearchResponse

    @f_2("orders/{id}")
    suspend fun getOrder(@s_2("id") id: String): OrderResponse
}
