/*
 * Image entry parsed by Gson, holding its link, title and alt text strings.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsImageResponse(
    @SerializedName("link")
    val link: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("alt")
    val alt: String
)
