/*
 * Gson model of a banner: one required image URL, plus optional alt text, redirect and countdown
 * timer.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("alt") val alt: String?,
    @SerializedName("redirectParams") val redirectParams: RedirectModelResponse?,
    @SerializedName("timer") val timer: BannerTimerResponse?
)
