package app.graphics2

import kh.b_2

/**
 * total is the only non-null field here. data and next may still be null.
 */
internal data class OrderSearchResponse(
    @b_2("data")
    val data: List<OrderSearchItemResponse>?,
    @b_2("total")
    val total: Int,
    @b_2("next")
    val next: String?,
)
