package promotion

import kh.b_2

/**
 * Wraps the promotion details listed under the data key.
 */
data class PromotionListResponse(
    @b_2("data") val data: List<PromotionDetailResponse>,
)
