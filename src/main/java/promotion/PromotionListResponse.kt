/*
 * Gson wrapper for the promotion list under the JSON key data.
 */
package promotion

import com.google.gson.annotations.SerializedName as b_2
data class PromotionListResponse(
    @b_2("data") val data: List<PromotionDetailResponse>,
)
