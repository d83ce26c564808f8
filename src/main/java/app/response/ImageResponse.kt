/*
 * Gson model of an image. Only imageUrl is declared non-null; label, alt and redirect may be null.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ImageResponse(
    @SerializedName("label") val label: String?,
    @SerializedName("alt") val alt: String?,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("redirectParams") val redirectParams: RedirectModelResponse?
)
