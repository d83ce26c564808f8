/*
 * Gson model of a category segment whose slots list nests further slot structures.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class CategorySegmentResponse(
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("slots") val slots: List<SlotStructureResponse>
)
