/*
 * Gson model for one store's fulfilment option: store identity, address, distance, hours, items, a
 * default ETA, the current opening schedule and an availability flag.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class FulfilmentOptionResponse(
	@field:SerializedName("storeId") val storeId: String,
	@field:SerializedName("storeName") val storeName: String,
	@field:SerializedName("storeAddress") val storeAddress: String?,
	@field:SerializedName("distanceAttr") val distanceAttr: Double?,
	@field:SerializedName("storeHours") val storeHours: String?,
	@field:SerializedName("items") val items: List<ShippingMethodFulfilmentOptionItemResponse>?,
	@field:SerializedName("defaultETA") val defaultETA: String?,
	@field:SerializedName("currentSchedule") val currentSchedule: FulfilmentSchedule?,
	@field:SerializedName("availabilityStatus") val availabilityStatus: Boolean?
) {
	/**
	 * Logs show the label ShippingMethodFulfilmentOptionResponse, not this class name.
	 */
	override fun toString(): String =
		"ShippingMethodFulfilmentOptionResponse(storeId=$storeId, storeName=$storeName, storeAddress=$storeAddress, distanceAttr=$distanceAttr, storeHours=$storeHours, items=$items, defaultETA=$defaultETA, currentSchedule=$currentSchedule, availabilityStatus=$availabilityStatus)"
}
