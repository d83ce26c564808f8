/*
 * Wraps the JSON categories array, read here as a list of brand entries.
 */
package app.brands

import com.google.gson.annotations.SerializedName

data class BrandResponse(
    @SerializedName("categories") val categories: List<BrandProperties>
)
