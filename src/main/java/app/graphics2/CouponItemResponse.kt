/*
 * Gson model for one coupon entry; its code is null when the JSON omits it.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

data class CouponItemResponse(
    @SerializedName("code") val code: String?
)
