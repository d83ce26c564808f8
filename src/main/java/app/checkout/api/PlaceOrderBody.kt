/*
 * Order request body carrying only the basket id, sent as basket_id.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class PlaceOrderBody(@SerializedName("basket_id") val basketId: String)
