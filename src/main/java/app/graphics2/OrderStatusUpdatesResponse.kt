package app.graphics2

import kh.b_2

/**
 * refunds is nullable, so callers must handle null as well as empty.
 */
data class OrderStatusUpdatesResponse(
    @b_2("refunds") val refunds: List<RefundResponse>?,
)
