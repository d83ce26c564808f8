/*
 * Holds one order row of an order search result, parsed by Gson. Its products are
 * OrderSearchItemProductResponse entries, and the key c_orderDate is read into creationDate.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any absent key yields null.
 */
internal data class OrderSearchItemResponse(
    @SerializedName("c_orderNo")
    val orderNo: String?,
    @SerializedName("c_orderStatusNo")
    val statusNo: String?,
    @SerializedName("c_orderStatus")
    val status: String?,
    @SerializedName("c_orderDate")
    val creationDate: String?,
    @SerializedName("c_orderTotal")
    val orderTotal: Float?,
    @SerializedName("c_products")
    val productItems: List<OrderSearchItemProductResponse>?,
    @SerializedName("c_searchTermNotFound")
    val cSearchTermNotFound: String?,
)
