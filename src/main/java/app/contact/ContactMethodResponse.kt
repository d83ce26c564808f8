/*
 * Gson-parsed contact entry pairing a channel type with its value.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

data class ContactMethodResponse(
    @b_2("type")  val type: ContactType,
    @b_2("value") val value: String
)
