/*
 * Holds the new item quantity that ApiGateway.updateBasketItems sends as the request body, which
 * Gson writes under the key "quantity".
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class UpdateProductQuantityBody(
    @SerializedName("quantity") val quantity: Int
)
