/*
 * Gson wrapper for category nodes listed under categories.
 */
package app.category

import com.google.gson.annotations.SerializedName
data class CategoryResponse(
    @SerializedName("categories")
    val categories: List<CategoryPropertiesResponse>,
)
