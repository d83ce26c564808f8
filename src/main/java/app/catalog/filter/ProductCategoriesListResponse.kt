/*
 * Gson model for a category entry whose id and name may both be null.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductCategoriesListResponse(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
)
