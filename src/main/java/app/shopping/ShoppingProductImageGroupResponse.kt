package app.shopping

import com.google.gson.annotations.SerializedName

/**
 * Groups are flattened, and the first link found becomes the product image.
 */
data class ShoppingProductImageGroupResponse(
    @SerializedName("images") val images: List<ShoppingProductImageResponse>,
)
