package app.graphics2

import kh.b_2

/**
 * The wire field "code" may be missing, so callers must handle null.
 */
data class CouponItemResponse(
    @b_2("code") val code: String?
)
