/*
 * Wraps one page of order search results: the rows, a total count and a next value.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

/**
 * total is a non-null Int, so a missing key leaves it 0 instead of null.
 */
internal data class OrderSearchResponse(
    @SerializedName("data")
    val data: List<OrderSearchItemResponse>?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("next")
    val next: String?,
)
