/*
 * Gson model for one purchased line, with the SKU and its quantity, price and promotional price as
 * doubles.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class ConversionItem(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("price")
    val price: Double,
    @SerializedName("promotional_price")
    val promotionalPrice: Double,
)
