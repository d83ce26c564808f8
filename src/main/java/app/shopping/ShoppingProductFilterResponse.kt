/*
 * Gson model of one search refinement with its attribute id, label and optional top-level values;
 * the mapper drops a refinement whose values are null.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductFilterResponse(
    @SerializedName("label") val label: String,
    @SerializedName("values") val values: List<ShoppingProductFilterValueResponse>?,
    @SerializedName("attribute_id") val attributeId: String,
)
