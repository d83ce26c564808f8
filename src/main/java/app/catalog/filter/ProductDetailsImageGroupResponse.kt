/*
 * Gson model that pairs a view type with its list of product images.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsImageGroupResponse(
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("images")
    val images: List<ProductDetailsImageResponse>,
)
