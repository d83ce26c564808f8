/*
 * Gson model for a product bundle, holding an optional title and its list of variations.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductBundleResponse(
    @SerializedName("bundle_title")
    val title: String?,
    @SerializedName("bundle_variations")
    val variants: List<ProductBundleVariationResponse>,
)
