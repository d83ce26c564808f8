/*
 * Wraps the order's refund list; a missing refunds key leaves it null.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

data class OrderStatusUpdatesResponse(
    @SerializedName("refunds") val refunds: List<RefundResponse>?,
)
