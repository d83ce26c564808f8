package app.category

import kh.SerializedName

/**
 * Holds the list under "data", unlike CategoryResponse's "categories" key.
 */
data class CategoryTreeResponse(
    @SerializedName("data")
    val data: List<CategoryPropertiesResponse>,
)
