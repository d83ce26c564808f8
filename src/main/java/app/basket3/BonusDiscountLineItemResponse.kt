/*
 * Gson model of a bonus discount line item, which links a promotion and an optional coupon code to
 * bonus products and a cap on bonus items.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BonusDiscountLineItemResponse(
    @SerializedName("bonus_products")
    val bonusProducts: List<ProductDetailsLink>? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("max_bonus_items")
    val maxBonusItems: Int? = null,
    @SerializedName("promotion_id")
    val promotionId: String? = null
)
