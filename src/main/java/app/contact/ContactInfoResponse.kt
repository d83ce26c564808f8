/*
 * Gson-bound response body for the contact methods request, carrying contacts and working hours.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

data class ContactInfoResponse(
    @b_2("contacts")      val contacts: List<ContactMethodResponse>,
    @b_2("workingHours")  val workingHours: List<TitleDescriptionResponse>
)
