/*
 * Gson reads one sorting option, an id with its label, from a search response.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingSortResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String
)
