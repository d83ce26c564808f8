package app.basket3

import kh.b_2

/**
 * bonusDiscountLineItemId has no default, so callers must pass null explicitly when there is none.
 */
data class AddProductBodyItem(
    @b_2("product_id")
    val productId: String,
    @b_2("quantity")
    val quantity: Int,
    @b_2("bonus_discount_line_item_id")
    val bonusDiscountLineItemId: String?
)
