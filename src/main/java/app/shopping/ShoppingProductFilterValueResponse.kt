/*
 * Gson model of a refinement value; nested values form a tree that the mapper walks recursively to
 * build nested filters.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductFilterValueResponse(
    @SerializedName("hit_count") val hitCount: Int,
    @SerializedName("label") val label: String,
    @SerializedName("value") val value: String,
    @SerializedName("values") val values: List<ShoppingProductFilterValueResponse>?,
)
