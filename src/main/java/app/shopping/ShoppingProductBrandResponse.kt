/*
 * Gson model of a product brand, carrying its id and display name.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductBrandResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
