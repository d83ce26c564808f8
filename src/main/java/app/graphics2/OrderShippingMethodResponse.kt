/*
 * Shipping method inside an order shipment, read by Gson from the description, id, name and price
 * keys.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

data class OrderShippingMethodResponse(
    @SerializedName("description") private val description: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") private val price: Float?,
)
