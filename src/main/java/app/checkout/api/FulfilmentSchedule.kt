/*
 * Gson model of a store's opening state, holding a list of schedule days plus open-now, next-open,
 * open-until and current-time values.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing JSON keys leave null rather than failing.
 */
data class FulfilmentSchedule(
	@field:SerializedName("currentSchedule") val currentSchedule: List<FulfilmentScheduleDay>?,
	@field:SerializedName("currentlyOpen") val currentlyOpen: Boolean?,
	@field:SerializedName("nextTimeOpen") val nextTimeOpen: String?,
	@field:SerializedName("openUntil") val openUntil: String?,
	@field:SerializedName("currentTimeString") val currentTimeString: String?
) {
	/**
	 * Prints the label ShippingMethodFulfilmentOptionScheduleResponse instead of the class name.
	 */
	override fun toString(): String =
		"ShippingMethodFulfilmentOptionScheduleResponse(currentSchedule=$currentSchedule, currentlyOpen=$currentlyOpen, nextTimeOpen=$nextTimeOpen, openUntil=$openUntil, currentTimeString=$currentTimeString)"
}
