/*
 * Gson wrapper whose data key holds the nodes of a tree request.
 */
package app.category

import com.google.gson.annotations.SerializedName
data class CategoryTreeResponse(
    @SerializedName("data")
    val data: List<CategoryPropertiesResponse>,
)
