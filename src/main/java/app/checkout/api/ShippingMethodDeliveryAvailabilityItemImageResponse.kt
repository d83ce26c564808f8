package app.checkout.api

import kh.b_2

/**
 * Both fields are mutable and default to null, so either may be absent.
 */
data class ShippingMethodDeliveryAvailabilityItemImageResponse(
    @b_2("url") var url: String? = null,
    @b_2("alt") var alt: String? = null
)
