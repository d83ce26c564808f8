package app.category

import kh.SerializedName

/**
 * Wraps the list under the "categories" key.
 */
data class CategoryResponse(
    @SerializedName("categories")
    val categories: List<CategoryPropertiesResponse>,
)
