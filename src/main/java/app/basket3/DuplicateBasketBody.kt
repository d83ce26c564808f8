/*
 * Gson request body pairing a basket id with a customer id.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class DuplicateBasketBody(
    @SerializedName("basket_id")
    val basketId: String,
    @SerializedName("customer_id")
    val customerId: String
)
