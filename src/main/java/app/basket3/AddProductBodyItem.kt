/*
 * Gson body entry for adding one product with a quantity. The bonus discount line item id may be
 * null.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class AddProductBodyItem(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("bonus_discount_line_item_id")
    val bonusDiscountLineItemId: String?
)
