/*
 * Gson model of a basket coupon with its code, item id, optional status and a validity flag. The
 * nested enum maps each status string to a constant whose value holds that same string.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class CouponItemResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("coupon_item_id")
    val couponItemId: String?,
    @SerializedName("status_code")
    val statusCode: CouponStatusCode?,
    @SerializedName("valid")
    val valid: Boolean? = true
) {
    /**
     * Gson matches the JSON string against each constant's SerializedName, and an unrecognised
     * status decodes to null.
     */
    enum class CouponStatusCode(val value: String) {

        @SerializedName("coupon_code_already_in_basket")
        couponCodeAlreadyInBasket("coupon_code_already_in_basket"),

        @SerializedName("coupon_code_already_redeemed")
        couponCodeAlreadyRedeemed("coupon_code_already_redeemed"),

        @SerializedName("coupon_code_unknown")
        couponCodeUnknown("coupon_code_unknown"),

        @SerializedName("coupon_disabled")
        couponDisabled("coupon_disabled"),

        @SerializedName("redemption_limit_exceeded")
        redemptionLimitExceeded("redemption_limit_exceeded"),

        @SerializedName("customer_redemption_limit_exceeded")
        customerRedemptionLimitExceeded("customer_redemption_limit_exceeded"),

        @SerializedName("timeframe_redemption_limit_exceeded")
        timeframeRedemptionLimitExceeded("timeframe_redemption_limit_exceeded"),

        @SerializedName("no_active_promotion")
        noActivePromotion("no_active_promotion"),

        /**
         * This is separate from couponCodeAlreadyInBasket above, so the two strings map to
         * different constants.
         */
        @SerializedName("coupon_already_in_basket")
        couponAlreadyInBasket("coupon_already_in_basket"),

        @SerializedName("no_applicable_promotion")
        noApplicablePromotion("no_applicable_promotion"),

        @SerializedName("applied")
        applied("applied"),

        @SerializedName("adhoc")
        adhoc("adhoc")
    }
}
