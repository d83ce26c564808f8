/*
 * Gson model of one product in a fulfilment option. Only productImage is optional with a null
 * default, and the other fields are declared non-null.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class ShippingMethodFulfilmentOptionItemResponse (
    @SerializedName("productRef")
    val productRef: String,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("availableQuantity")
    val availableQuantity: Int,
    @SerializedName("productImage")
    val productImage: ShippingMethodFulfilmentOptionItemImageResponse? = null,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("brandName")
    val brandName: String,
)
