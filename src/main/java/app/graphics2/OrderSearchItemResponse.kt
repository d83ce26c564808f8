package app.graphics2

import kh.b_2

/**
 * Every field is nullable. statusNo is a String, so compare it as text rather than as a number.
 */
internal data class OrderSearchItemResponse(
    @b_2("c_orderNo")
    val orderNo: String?,
    @b_2("c_orderStatusNo")
    val statusNo: String?,
    @b_2("c_orderStatus")
    val status: String?,
    @b_2("c_orderDate")
    val creationDate: String?,
    @b_2("c_orderTotal")
    val orderTotal: Float?,
    @b_2("c_products")
    val productItems: List<OrderSearchItemProductResponse>?,
    @b_2("c_searchTermNotFound")
    val cSearchTermNotFound: String?,
)
