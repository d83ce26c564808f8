/*
 * Gson model of one promotion, keyed through the aliased SerializedName. Every field is nullable,
 * so keys absent from the JSON read as null.
 */
package promotion

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class PromotionDetailResponse(
    @b_2("id") val id: String?,
    @b_2("c_promotionBanner") val cPromotionBanner: String?,
    @b_2("c_promotionLegals") val cPromotionLegals: String?,
    @b_2("start_date") val startDate: Date?,
    @b_2("end_date") val endDate: Date?,
    @b_2("c_promotionDescription2") val cpromotionDescription2: String?,
)
