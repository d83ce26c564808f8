/*
 * Gson model for a favorite store's name and click-and-collect availability, both nullable.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsClickAndCollectFavoriteStoreResponse(
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("storeName")
    val storeName: String?,
)
