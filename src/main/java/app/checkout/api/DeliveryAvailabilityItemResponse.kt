package app.checkout.api

import kh.b_2

/**
 * Every field is nullable with a null default, so a payload missing any key still deserializes.
 */
internal data class ShippingMethodDeliveryAvailabilityItemsResponse (
    @b_2("productRef")
    val productRef: String? = null,
    @b_2("availableQuantity")
    val availableQuantity: Int? = null,
    @b_2("requestedQuantity")
    val requestedQuantity: Int? = null,
    @b_2("productImage")
    val productImage: ShippingMethodDeliveryAvailabilityItemImageResponse? = null,
    @b_2("productName")
    val productName: String? = null,
    @b_2("brandName")
    val brandName: String? = null,
)
