/*
 * Fetches the home structure from HomeService and returns it, or a failure, as an AppResult.
 * fetchHome passes each slot of the response to toComponent, which picks a component by SlotType;
 * banners are converted by toBanner and redirects by toRedirect. Slots mapped to null are dropped
 * by mapNotNull, and the rest keep the response's order.
 */
package app.home

import app.response.BannerResponse
import app.response.HomeService
import app.response.RedirectModelResponse
import app.response.SlotStructureResponse
import app.response.SlotType
import shop.model.AppError
import shop.model.AppResult
import shop.model.Banner2
import shop.model.ComponentItem
import shop.model.AdsShowcasesSlot
import shop.model.BannersSlot
import shop.model.BrandsSlot
import shop.model.CategoriesSlot
import shop.model.HomeStructure
import shop.model.ParallaxContentSlot
import shop.model.QuickLinkSlot
import shop.model.Redirect2
import shop.model.RedirectParams
import shop.model.SecondaryBannersSlot
import shop.model.ShowcasesSlot
import shop.model.SlotButton
import shop.model.SlotContent
import shop.model.SlotImage
import shop.model.SmallBannerSlot
import shop.model.SmallBannersSlot
import shop.model.TextSlot
import shop.model.YouTubeSlot

/**
 * Loads the home structure and maps its slots to the home's components, each with its redirect
 * (RedirectType to NavigationTarget). A slot whose type is unknown or lacks what its component
 * needs is left out.
 */
class HomeRepository(private val homeService: HomeService) {

    /**
     * An Exception thrown by the service or by the mapping becomes an error result carrying its
     * message instead of propagating to the caller.
     */
    suspend fun fetchHome(): AppResult =
        try {
            val response = homeService.fetchHome()
            // A null response becomes an error result, not an empty HomeStructure.
            if (response == null) {
                AppResult(error = AppError(details = "[HomeRepository] Empty home response"))
            } else {
                // The slot list holds the components; SlotContent is the list's marker type only.
                @Suppress("UNCHECKED_CAST")
                val slots = ArrayList<Any>(response.slots.mapNotNull { it.toComponent() }) as ArrayList<SlotContent>
                AppResult(data = HomeStructure(slots))
            }
        } catch (e: Exception) {
            AppResult(error = AppError(details = e.message))
        }
}

/**
 * Missing params give a default RedirectParams rather than null, so every Redirect2 built here has
 * params. When brandId is null, brand is used in its place.
 */
fun RedirectModelResponse.toRedirect(): Redirect2 =
    Redirect2(
        type = type?.value,
        params = params?.let {
            RedirectParams(
                productId = it.productId,
                searchTerm = it.searchTerm,
                categoryId = it.category,
                brandId = it.brandId ?: it.brand,
                brandName = it.brandName,
                sortBy = it.sortBy?.value,
                zenlerixKey = it.zenlerixKey,
                zenlerixValue = it.zenlerixValue,
                landingPageId = it.landingPageId,
                externalUrl = it.externalUrl,
                highlightContent = it.highlightContent,
            )
        } ?: RedirectParams(),
    )

/**
 * Every banner carries its slot's config description and slot id, and its timer is always null
 * here.
 */
private fun BannerResponse.toBanner(slot: SlotStructureResponse): Banner2 =
    Banner2(
        imageUrl = imageUrl,
        alt = alt,
        redirect = redirectParams?.toRedirect(),
        slotConfigDescription = slot.slotConfigDescription,
        slotId = slot.slotId,
        timer = null,
    )

fun SlotStructureResponse.toComponent(): ComponentItem? =
    when (type) {
        // Each list-based slot type yields nothing when its list is null; a non-null empty list
        // still yields a slot with no items.
        SlotType.BANNERS -> banners?.let { list -> BannersSlot(ArrayList(list.map { it.toBanner(this) })) }
        SlotType.SECONDARY_BANNERS -> banners?.let { list -> SecondaryBannersSlot(ArrayList<Banner2?>(list.map { it.toBanner(this) })) }
        // A single banner takes precedence: if banner is set, the slot holds only it; otherwise
        // banners is used, and with neither the slot is dropped. A null isHighlighted counts as
        // false.
        SlotType.SMALL_BANNER -> (banner?.let { listOf(it) } ?: banners)?.let { list ->
            SmallBannerSlot(list.map { it.toBanner(this) }, isHighlighted ?: false)
        }
        SlotType.SMALL_BANNERS -> banners?.let { list -> SmallBannersSlot(ArrayList(list.map { it.toBanner(this) }), isHighlighted ?: false) }
        SlotType.SHOWCASES -> showcaseId?.let { ShowcasesSlot(it) }
        // TEXT always yields a slot, even when title and text are null; description is preferred
        // over text.
        SlotType.TEXT -> TextSlot(title, description ?: text, button?.let { SlotButton(it.title, it.redirectParams.toRedirect()) })
        SlotType.CATEGORIES -> categories?.let { list ->
            CategoriesSlot(title, ArrayList(list.map { SlotImage(it.imageUrl, it.name, null, it.redirectParams.toRedirect()) }))
        }
        SlotType.QUICK_LINKS -> quickLinks?.let { list ->
            QuickLinkSlot(title, ArrayList(list.map { SlotImage(it.imageUrl, it.name, null, it.redirectParams.toRedirect()) }))
        }
        // BRANDS also always yields a slot, with an empty title when none is given.
        SlotType.BRANDS -> BrandsSlot(title.orEmpty())
        SlotType.ADS -> adsId?.let { AdsShowcasesSlot(it) }
        // The video id is the v= parameter of the URL, else its last path segment.
        SlotType.YOUTUBE -> videoUrl?.let { url ->
            YouTubeSlot(Regex("[?&]v=([^&]+)").find(url)?.groupValues?.get(1) ?: url.substringAfterLast('/'))
        }
        // A parallax slot needs a background image, which goes through the same banner mapping as
        // this slot's banners; missing text becomes an empty string.
        SlotType.PARALLAX_CONTENT -> backgroundImage?.let { image ->
            ParallaxContentSlot(image.toBanner(this), title, text.orEmpty(), button?.let { SlotButton(it.title, it.redirectParams.toRedirect()) })
        }
        else -> null
    }
