package app.checkout.api

import com.google.gson.annotations.SerializedName

/**
 * A shipping method's c_deliveryAvailability: how many of each basket product the method can
 * deliver.
 */
data class DeliveryAvailability(
    @SerializedName("items")
    val items: List<ShippingMethodDeliveryAvailabilityItemsResponse>? = null,
)
