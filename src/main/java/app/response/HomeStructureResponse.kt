/*
 * Root Gson model of the home response: a list of slots.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class HomeStructureResponse(
    @SerializedName("slots") val slots: List<SlotStructureResponse>
)
