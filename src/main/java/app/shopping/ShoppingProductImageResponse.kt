/*
 * Gson reads one product image's JSON object into this class; every field is nullable, so any key
 * may be absent.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingProductImageResponse(
    @SerializedName("alt")
    val alt: String?,
    @SerializedName("dis_base_link")
    val disBaseLink: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("title")
    val title: String?
)
