package promotion

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
interface PromotionApi {
    /**
     * joinedIds fills a single path segment with several ids. The response itself can be null.
     */
    @f_2("promotions/{joinedIds}")
    suspend fun fetchPromotions(
        @s_2("joinedIds") joinedIds: String,
    ): PromotionListResponse?
}
