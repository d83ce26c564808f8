/*
 * Gson model of one shipping method, where id, name and price are non-null in Kotlin but
 * description and delivery time may be absent.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BasketShippingMethodResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Float,
    @SerializedName("c_deliveryTime")
    val deliveryTime: Int?
)
