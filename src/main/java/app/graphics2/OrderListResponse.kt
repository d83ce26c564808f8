/*
 * Gson model of one order-list page: nullable order data plus offset, total count and nullable
 * next and previous links.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

internal data class OrderListResponse(
    @SerializedName("data") val data: List<OrderResponse>?,
    @SerializedName("start") val start: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("next") val next: String?,
    @SerializedName("previous") val previous: String?
)
