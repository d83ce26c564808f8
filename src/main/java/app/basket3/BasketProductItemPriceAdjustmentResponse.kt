package app.basket3

import kh.b_2

/**
 * Every field defaults to null; readers must null-check each one.
 */
data class BasketProductItemPriceAdjustmentResponse(
    @b_2("item_text")
    val itemText: String? = null,

    // Coupon Code
    @b_2("coupon_code")
    val couponCode: String? = null,

    // Price of this adjustment.
    @b_2("price")
    val price: Float? = null
)
