/*
 * Describes the shipment part of an order as Gson parses it: the shipping address and method, the
 * shipping total, delivery date and text fields, tracking data and an invoice key. Every field is
 * nullable.
 */
package app.graphics2

import address.AddressResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys by the SerializedName strings. Renaming a property keeps the wire format,
 * but changing an annotation string stops that key from matching, and the field then stays null.
 */
data class OrderShipmentResponse(
    @SerializedName("shipping_address") val shippingAddress: AddressResponse?,
    @SerializedName("shipping_method") val shippingMethod: OrderShippingMethodResponse?,
    @SerializedName("shipping_total") val shippingTotal: Float?,
    @SerializedName("c_latamEstimatedDeliveryDate") val latamEstimatedDeliveryDate: String?,
    @SerializedName("c_intelipostCurrentDeliveryDate") val intelipostCurrentDeliveryDate: String?,
    @SerializedName("c_latamEstimatedDeliveryText") private val latamEstimatedDeliveryText: String?,
    @SerializedName("c_intelipostTrackingDeliveryUrl") val intelipostTrackingDeliveryUrl: String?,
    @SerializedName("c_intelipostShipmentStatusCode") private val cIntelipostShipmentStatusCode: String?,
    @SerializedName("c_intelipostShipmentStatusDate") private val cIntelipostShipmentStatusDate: String?,
    @SerializedName("c_intelipostShipmentHistoryTracking") private val cIntelipostShipmentHistoryTracking: List<String>?,
    @SerializedName("tracking_number") val trackingNumber: String?,
    @SerializedName("c_bsellerInvoiceAccessKey") val bsellerInvoiceAccessKey: String?,
)
