/*
 * Gson model for one bundle variation. The JSON key variant_sku maps to productId, and every other
 * field, both prices included, may be null.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductBundleVariationResponse(
    @SerializedName("variant_sku")
    val productId: String,
    @SerializedName("variant_image")
    val image: String?,
    @SerializedName("variant_display_name")
    val displayName: String?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("price_from")
    val priceFrom: Float?,
    @SerializedName("available")
    val available: Boolean?,
)
