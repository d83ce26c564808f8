package promotion

import xw.f_2
import xw.s_2

interface PromotionApi {
    /**
     * joinedIds fills a single path segment with several ids. The response itself can be null.
     */
    @f_2("promotions/{joinedIds}")
    suspend fun fetchPromotions(
        @s_2("joinedIds") joinedIds: String,
    ): PromotionListResponse?
}
