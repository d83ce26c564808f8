/*
 * Describes one slot of a content structure as decoded by Gson, and type selects which of the many
 * optional fields apply. All fields are nullable, so a payload can send only the keys its slot
 * type needs and the rest stay null.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2

data class SlotStructureResponse(
    @b_2("type") val type: SlotType?,
    @b_2("banners") val banners: List<BannerResponse>?,
    @b_2("banner") val banner: BannerResponse?,
    @b_2("isHighlighted") val isHighlighted: Boolean?,
    @b_2("redirectParams") val redirectParams: RedirectParamsModelResponse?,
    @b_2("imageUrls") val imageUrls: ImageUrlResponse?,
    @b_2("title") val title: String?,
    @b_2("size") val size: SlotSize?,
    @b_2("images") val images: List<ImageResponse>?,
    @b_2("categories") val categories: List<CategoryResponse>?,
    @b_2("showcaseId") val showcaseId: String?,
    @b_2("description") val description: String?,
    @b_2("button") val button: ButtonResponse?,
    @b_2("texts") val texts: List<TextItemResponse>?,
    @b_2("categoriesSegments") val categoriesSegments: List<CategorySegmentResponse>?,
    @b_2("backgroundImage") val backgroundImage: BannerResponse?,
    @b_2("text") val text: String?,
    @b_2("videoUrl") val videoUrl: String?,
    @b_2("slotConfigDescription") val slotConfigDescription: String?,
    @b_2("slotId") val slotId: String?,
    @b_2("quickLinks") val quickLinks: List<QuickLinkResponse>?,
    @b_2("adsId") val adsId: String?,
)
