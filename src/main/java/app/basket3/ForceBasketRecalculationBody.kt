/*
 * Gson request body carrying only the basket id, under key basket_id.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class ForceBasketRecalculationBody(
    @SerializedName("basket_id")
    val basketId: String
)
