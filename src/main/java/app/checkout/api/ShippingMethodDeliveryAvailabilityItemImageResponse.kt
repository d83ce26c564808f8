/*
 * Image url and alt text read from JSON; both are nullable, so missing keys stay null.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class ShippingMethodDeliveryAvailabilityItemImageResponse(
    @SerializedName("url") var url: String? = null,
    @SerializedName("alt") var alt: String? = null
)
