/*
 * Gson response model for one price adjustment on a basket product item. All three fields are
 * nullable with null defaults.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BasketProductItemPriceAdjustmentResponse(
    @SerializedName("item_text")
    val itemText: String? = null,

    // Coupon Code
    @SerializedName("coupon_code")
    val couponCode: String? = null,

    // Price of this adjustment.
    @SerializedName("price")
    val price: Float? = null
)
