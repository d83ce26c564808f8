/*
 * Gson model for an ads block, holding an optional title and its products.
 */
package app.ads

import app.showcase.ShowcaseProductResponse
import com.google.gson.annotations.SerializedName

data class AdsResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("products")
    val products: List<ShowcaseProductResponse>,
)
