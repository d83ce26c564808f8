/*
 * Gson-parsed title and description pair shared by contact, FAQ and policy responses.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

data class TitleDescriptionResponse(
    @b_2("title")       val title: String,
    @b_2("description") val description: String
)
