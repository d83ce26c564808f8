/*
 * Models one shipping option returned by the checkout API, which Gson fills using the
 * SerializedName keys rather than the Kotlin property names.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-null, and every other field is nullable, so a key missing from the
 * response reads as null. Cost arrives twice: cCost is a String and cCostWithoutFormat is a Float.
 */
data class CheckoutShippingMethodResponse constructor(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("c_mode")
    val cMode: String?,

    @SerializedName("price")
    val price: Float?,

    @SerializedName("c_cost")
    val cCost: String?,

    @SerializedName("c_costWithoutFormat")
    val cCostWithoutFormat: Float?,

    @SerializedName("c_cutoffMessage")
    val cCutOffMessage: String?,

    @SerializedName("c_cutoffTime")
    val cCutOffTime: String?,

    @SerializedName("c_shipmentInfoMessage")
    val cShipmentInfoMessage: String?,

    @SerializedName("c_fulfilmentOption")
    val cFulfilmentOption: List<FulfilmentOptionResponse>?,

    @SerializedName("c_estimatedCollectionMessage")
    val cEstimatedCollectionMessage: String?,

    @SerializedName("c_deliveryAvailability")
    val cDeliveryAvailability: DeliveryAvailability?
)
