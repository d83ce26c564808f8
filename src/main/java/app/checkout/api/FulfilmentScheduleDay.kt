/*
 * Gson model of one schedule day, with its date, weekday, status and time as strings; toString
 * uses the label ShippingMethodFulfilmentOptionScheduleWeekResponse.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class FulfilmentScheduleDay(
	@field:SerializedName("date") val date: String,
	@field:SerializedName("dayOfWeek") val dayOfWeek: String,
	@field:SerializedName("status") val status: String,
	@field:SerializedName("time") val time: String
) {
	override fun toString(): String =
		"ShippingMethodFulfilmentOptionScheduleWeekResponse(date=$date, dayOfWeek=$dayOfWeek, status=$status, time=$time)"
}
