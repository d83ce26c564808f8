/*
 * Gson model that pairs a category ID with its name, and both may be null.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("categoryName")
    val categoryName: String?
)
