/*
 * Gson model of one gift-wrap product with id, name, brand, thumbnail URL and a Float price. The
 * primary category is the only field declared nullable.
 */
package app.giftwrap

import com.google.gson.annotations.SerializedName

internal data class GiftWrapProductResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String,
    @SerializedName("price") val price: Float,
    @SerializedName("primaryCategoryName") val primaryCategoryName: String?,
)
