/*
 * Gson request body holding one coupon code, sent as JSON key "code".
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class AddCouponBody(
    @SerializedName("code")
    val code: String
)
