/*
 * Gson model of a quick link: name, image URL and a required redirect.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class QuickLinkResponse(
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("redirectParams") val redirectParams: RedirectModelResponse
)
