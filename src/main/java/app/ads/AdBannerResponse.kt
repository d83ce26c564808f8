package app.ads

import app.response.RedirectModelResponse
import com.google.gson.annotations.SerializedName

/**
 * A sponsored banner of an ads showcase. Id, image URL and aspect ratio are required; the beacon
 * URLs (click, impression, view) and the redirect may be absent.
 */
data class AdBannerResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("alt")
    val alt: String?,
    @SerializedName("aspectRatio")
    val aspectRatio: Float,
    @SerializedName("redirect")
    val redirect: RedirectModelResponse?,
    @SerializedName("clickUrl")
    val clickUrl: String?,
    @SerializedName("impressionUrl")
    val impressionUrl: String?,
    @SerializedName("viewUrl")
    val viewUrl: String?,
)
