/*
 * Pairs a shipment's optional shipping address with its shipping method, both read by Gson.
 */
package app.basket3

import address.AddressResponse
import com.google.gson.annotations.SerializedName

data class BasketShipmentResponse(
    @SerializedName("shipping_address") val shippingAddress: AddressResponse?,
    @SerializedName("shipping_method") val shippingMethod: BasketShippingMethodResponse
)
