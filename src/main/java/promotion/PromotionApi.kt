/*
 * Declares one suspending Retrofit GET that fetches promotions for ids joined into one path
 * segment.
 */
package promotion

import retrofit2.http.GET
import retrofit2.http.Path
interface PromotionApi {
    @GET("promotions/{joinedIds}")
    suspend fun fetchPromotions(
        @Path("joinedIds") joinedIds: String,
    ): PromotionListResponse?
}
