package app.ads

import app.showcase.ShowcaseResponse
import com.google.gson.annotations.SerializedName

/**
 * One ads answer: its sponsored showcases (each with beacon URLs) and banners; both may be absent.
 */
data class AdsSlotResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("showcases")
    val showcases: List<ShowcaseResponse>?,
    @SerializedName("banners")
    val banners: List<AdBannerResponse>?,
)
