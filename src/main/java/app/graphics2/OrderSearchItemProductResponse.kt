/*
 * Holds one product entry of an order search row, parsed by Gson as its SKU and image value.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

internal data class OrderSearchItemProductResponse(
    @SerializedName("c_sku")
    val sku: String?,
    @SerializedName("c_product_image")
    val productImage: String?,
)
