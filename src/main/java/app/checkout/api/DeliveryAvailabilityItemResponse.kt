/*
 * Gson model of one product line in a shipping method's delivery availability. Every field is
 * nullable and defaults to null, so missing JSON keys stay null.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class ShippingMethodDeliveryAvailabilityItemsResponse (
    @SerializedName("productRef")
    val productRef: String? = null,
    @SerializedName("availableQuantity")
    val availableQuantity: Int? = null,
    @SerializedName("requestedQuantity")
    val requestedQuantity: Int? = null,
    @SerializedName("productImage")
    val productImage: ShippingMethodDeliveryAvailabilityItemImageResponse? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("brandName")
    val brandName: String? = null,
)
