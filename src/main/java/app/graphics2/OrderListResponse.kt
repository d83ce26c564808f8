package app.graphics2

import kh.b_2

/**
 * The loader reads a null or empty next as no further page.
 */
data class OrderListResponse(
    @b_2("data") val data: List<OrderResponse>?,
    @b_2("start") val start: Int,
    @b_2("total") val total: Int,
    @b_2("next") val next: String?,
    @b_2("previous") val previous: String?
)
