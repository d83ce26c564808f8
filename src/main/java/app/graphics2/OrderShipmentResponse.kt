package app.graphics2

import address.AddressResponse
import kh.b_2

/**
 * Every field is nullable, so any part of the shipment may be absent. Status code, status date and
 * tracking history are private and cannot be read from outside.
 */
data class OrderShipmentResponse(
    @b_2("shipping_address") val shippingAddress: AddressResponse?,
    @b_2("shipping_method") val shippingMethod: OrderShippingMethodResponse?,
    @b_2("shipping_total") val shippingTotal: Float?,
    @b_2("c_latamEstimatedDeliveryDate") val latamEstimatedDeliveryDate: String?,
    @b_2("c_intelipostCurrentDeliveryDate") val intelipostCurrentDeliveryDate: String?,
    @b_2("c_latamEstimatedDeliveryText") private val latamEstimatedDeliveryText: String?,
    @b_2("c_intelipostTrackingDeliveryUrl") val intelipostTrackingDeliveryUrl: String?,
    @b_2("c_intelipostShipmentStatusCode") private val cIntelipostShipmentStatusCode: String?,
    @b_2("c_intelipostShipmentStatusDate") private val cIntelipostShipmentStatusDate: String?,
    @b_2("c_intelipostShipmentHistoryTracking") private val cIntelipostShipmentHistoryTracking: List<String>?,
    @b_2("tracking_number") val trackingNumber: String?,
    @b_2("c_bsellerInvoiceAccessKey") val bsellerInvoiceAccessKey: String?,
)
