package app.checkout.api

import kh.b_2

/**
 * Only id is non-null, so every other field may be null. Price comes as both price and
 * cCostWithoutFormat numbers plus the cCost string.
 */
data class CheckoutShippingMethodResponse constructor(
    @b_2("id")
    val id: String,

    @b_2("name")
    val name: String?,

    @b_2("description")
    val description: String?,

    @b_2("c_mode")
    val cMode: String?,

    @b_2("price")
    val price: Float?,

    @b_2("c_cost")
    val cCost: String?,

    @b_2("c_costWithoutFormat")
    val cCostWithoutFormat: Float?,

    @b_2("c_cutoffMessage")
    val cCutOffMessage: String?,

    @b_2("c_cutoffTime")
    val cCutOffTime: String?,

    @b_2("c_shipmentInfoMessage")
    val cShipmentInfoMessage: String?,

    @b_2("c_fulfilmentOption")
    val cFulfilmentOption: List<FulfilmentOptionResponse>?,

    @b_2("c_estimatedCollectionMessage")
    val cEstimatedCollectionMessage: String?,

    @b_2("c_deliveryAvailability")
    val cDeliveryAvailability: DeliveryAvailability?
)
