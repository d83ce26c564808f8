package app.util4

import android.text.Html
import browse.BrowseMappers
import app.response.BannerResponse
import app.response.ComponentTypeMap
import app.response.RedirectModelResponse
import app.response.SlotStructure
import io.constructor.data.model.browse.BrowseResponse
import refined.RefinedContentMapper
import slots.AnchorSlot
import slots.Banner
import slots.BannerCarouselSlot
import slots.BannerGridSlot
import shop.model.BannersSlot
import slots.BrowseContent
import shop.model.CategoriesSlot
import slots.CollapsibleText
import shop.model.CollapsibleTextsSlot
import slots.ContentTextSlot
import slots.DividerSlot
import slots.FeaturedBannerSlot
import slots.HeaderSlot
import shop.model.ImageCarouselSlot
import shop.model.QuickLinkSlot
import shop.model.SecondaryBannersSlot
import slots.Showcase
import shop.model.ShowcasesSlot
import shop.model.SlotButton
import shop.model.SlotImage
import slots.SlotImageSize
import slots.SlotRedirect
import shop.model.SlotTimer
import slots.TimerUnit
import slots.TitleSlot
import shop.model.YouTubeSlot
import slots.RedirectParams as RedirectParams2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The app's mappers of MiscUtils (banner, slot and browse-result mappers), moved here from
// MiscUtils.kt as members of its companion (MiscUtils.toItem(...) reads as before). They wait for
// the home slot models (slots.*) and the browse mappers.
fun MiscUtils.Companion.toBrowseResult(browseResponse: BrowseResponse, page: Int): BrowseContent {
    val facets = browseResponse.response?.facets
    // Facets that map to null are dropped; no facets gives an empty list.
    val sections = if (facets != null) facets.mapNotNull { BrowseMappers.toFilterSection(it) } else emptyList()
    val sortFacet = BrowseMappers.toSortSection(browseResponse.response?.groups)
    // The sort section, when present, is always placed after all filter sections.
    val filters = if (sortFacet != null) sections + listOf(sortFacet) else sections
    val resultCount = browseResponse.response?.resultCount ?: 0
    val results = browseResponse.response?.results?.mapNotNull { BrowseMappers.toGridResult(it) } ?: emptyList()
    // 18 results are loaded per page
    val hasMore = resultCount > page * 18
    // Stays null, not empty, when the response has no sort options.
    val sortOptions = browseResponse.response?.filterSortOptions?.mapNotNull { BrowseMappers.toSemListResult(it) }
    val refinedContent = RefinedContentMapper.toRefinedContent(browseResponse.response?.refinedContent)
    return BrowseContent(results, filters, sortOptions, resultCount, hasMore, refinedContent)
}

fun MiscUtils.Companion.toItem(banner: BannerResponse, slotId: String?, slotName: String?): Banner {
    val alt = banner.alt
    val imageUrl = banner.imageUrl
    val redirectParams = banner.redirectParams
    var timer: SlotTimer? = null
    val redirect = if (redirectParams != null) mapImage(redirectParams) else null
    val timerResponse = banner.timer
    if (timerResponse != null && timerResponse.startDate != null && timerResponse.endDate != null) {
        val endDate = timerResponse.endDate
        var date: Date? = null
        try {
            // A new format on every call, since SimpleDateFormat keeps parse state and is
            // not thread-safe. The quoted 'Z' is matched as a literal letter with no zone,
            // so the UTC setting below is what makes the time read as UTC rather than
            // device time.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            date = format.parse(endDate)
        } catch (e: Exception) {
            // an unparseable end date leaves the banner without a timer
        }
        if (date != null) {
            val unitNames = timerResponse.units
            val units = if (unitNames != null) {
                // Unit names match exactly and case-sensitively, and unknown names are
                // dropped. A missing list still yields a timer, with no units.
                unitNames.mapNotNull { unitName ->
                    when (unitName) {
                        "Minutes" -> TimerUnit.MINUTES
                        "Seconds" -> TimerUnit.SECONDS
                        "Days" -> TimerUnit.DAYS
                        "Hours" -> TimerUnit.HOURS
                        else -> null
                    }
                }
            } else {
                emptyList()
            }
            timer = SlotTimer(
                units,
                timerResponse.title,
                timerResponse.visible,
                timerResponse.startDate,
                timerResponse.textColor,
                date,
                timerResponse.backgroundColor,
                timerResponse.expiredMessage,
            )
        }
    }
    return Banner(alt, imageUrl, redirect, slotId, slotName, timer)
}

fun MiscUtils.Companion.mapImage(m: RedirectModelResponse): SlotRedirect {
    // brand falls back to brandId when brand is null. The fourth and fifth RedirectParams
    // arguments are always null here.
    val type = m.type?.value
    val cmsParams = m.params
    return SlotRedirect(type, RedirectParams2(cmsParams?.productId, cmsParams?.searchTerm, cmsParams?.category, null, null, cmsParams?.brand ?: cmsParams?.brandId, cmsParams?.externalUrl, cmsParams?.zenlerixKey?.value, cmsParams?.landingPageId, cmsParams?.highlightContent, cmsParams?.zenlerixValue, cmsParams?.brandName, cmsParams?.sortBy))
}

fun MiscUtils.Companion.mapContentItems(list: List<SlotStructure>): ArrayList<Any> {
    val list2 = ArrayList<Any>()
    for (slot in list) {
        val type = slot.type
        var imageSizeCase = -1
        // case numbers come from the slot type mapping table
        val typeCase = if (type == null) -1 else ComponentTypeMap.slotTypes[type.ordinal]
        var item: Any? = null
        // -1 and any unlisted case match no branch, so such a slot adds nothing.
        when (typeCase) {
            1 -> {
                val banners = slot.banners
                if (banners != null) {
                    item = BannersSlot(banners.map { toItem(it, slot.slotId, slot.slotName) })
                }
            }
            2 -> {
                val banners = slot.banners
                if (banners != null) {
                    item = SecondaryBannersSlot(banners.map { toItem(it, slot.slotId, slot.slotName) })
                }
            }
            3 -> {
                val banners = slot.banners
                // A banner list takes precedence, and a lone banner becomes a one-item
                // carousel. Autoplay is on only when explicitly true; null counts as off.
                if (banners != null) {
                    val mapped = banners.map { toItem(it, slot.slotId, slot.slotName) }
                    item = BannerCarouselSlot(mapped, slot.autoplay == true)
                } else {
                    val banner = slot.banner
                    if (banner != null) {
                        item = BannerCarouselSlot(listOf(toItem(banner, slot.slotId, slot.slotName)), slot.autoplay == true)
                    }
                }
            }
            4 -> {
                val banners = slot.banners
                if (banners != null) {
                    val mapped = banners.map { toItem(it, slot.slotId, slot.slotName) }
                    item = BannerGridSlot(mapped, slot.autoplay == true)
                }
            }
            5 -> {
                val images = slot.images
                if (images != null) {
                    val mapped = images.map { image ->
                        val redirect = image.redirect
                        SlotImage(image.imageUrl, image.label, image.description, if (redirect != null) mapImage(redirect) else null)
                    }
                    val imageSize = slot.imageSize
                    if (imageSize != null) {
                        imageSizeCase = ComponentTypeMap.imageSizes[imageSize.ordinal]
                    }
                    // An absent or unmapped image size falls back to LARGE.
                    val slotImageSize = when (imageSizeCase) {
                        1 -> SlotImageSize.LARGE
                        2 -> SlotImageSize.MEDIUM
                        3 -> SlotImageSize.SMALL
                        else -> SlotImageSize.LARGE
                    }
                    item = ImageCarouselSlot(slot.title, slotImageSize, mapped)
                }
            }
            6 -> {
                val videoUrl = slot.videoUrl
                if (videoUrl != null) {
                    // Keeps the text after the last "v=", so "watch?v=abc123" gives
                    // "abc123". Without "v=", split returns the whole string, which is
                    // kept.
                    item = YouTubeSlot(videoUrl.split("v=").last())
                }
            }
            7 -> {
                val categories = slot.categories
                if (categories != null) {
                    val mapped = categories.map { SlotImage(it.imageUrl, it.label, null, mapImage(it.redirect)) }
                    item = CategoriesSlot(slot.title, mapped)
                }
            }
            8 -> {
                val title = slot.title
                if (title != null) {
                    item = TitleSlot(title)
                }
            }
            9 -> {
                val content = slot.content
                if (content != null) {
                    item = ContentTextSlot(content)
                }
            }
            10 -> {
                // A header needs at least one of title, subtitle or button; the others may
                // stay null.
                if (slot.title != null || slot.subtitle != null || slot.button != null) {
                    val subtitle = slot.subtitle
                    val title = slot.title
                    val buttonResponse = slot.button
                    var button: SlotButton? = null
                    if (buttonResponse != null) {
                        button = SlotButton(buttonResponse.text, mapImage(buttonResponse.redirect))
                    }
                    item = HeaderSlot(title, subtitle, button)
                }
            }
            11 -> {
                val texts = slot.texts
                if (texts != null) {
                    val mapped = texts.map { textItem ->
                        var text = textItem.plainText
                        val htmlText = textItem.htmlText
                        if (text == null) {
                            // Plain text wins, and HTML is only a fallback, parsed with
                            // flag 0 (legacy mode) and stripped of markup by toString.
                            // With neither, the entry is still kept with an empty string.
                            text = if (htmlText != null) Html.fromHtml(htmlText, 0).toString() else null
                        }
                        CollapsibleText(textItem.title, text ?: "")
                    }
                    item = CollapsibleTextsSlot(mapped)
                }
            }
            // A divider carries no data, so this type is never dropped.
            12 -> item = DividerSlot.instance
            13 -> {
                val tabs = slot.tabs
                if (tabs != null) {
                    val title = slot.title
                    // Nested slots go through the same mapping. A tab whose slots are all
                    // dropped still appears, with an empty list.
                    val mapped = tabs.map { Showcase(it.title, it.id, mapContentItems(it.slots)) }
                    item = ShowcasesSlot(title, mapped)
                }
            }
            14 -> {
                val banner = slot.featuredBanner
                val description = slot.description
                // Requires both the featured banner and its description; the title and
                // button may be null.
                if (banner != null && description != null) {
                    val featured = toItem(banner, slot.slotId, slot.slotName)
                    val title = slot.title
                    val buttonResponse = slot.button
                    var button: SlotButton? = null
                    if (buttonResponse != null) {
                        button = SlotButton(buttonResponse.text, mapImage(buttonResponse.redirect))
                    }
                    item = FeaturedBannerSlot(featured, title, description, button)
                }
            }
            15 -> {
                val quickLinks = slot.quickLinks
                if (quickLinks != null) {
                    val mapped = quickLinks.map { SlotImage(it.imageUrl, it.label, null, mapImage(it.redirect)) }
                    item = QuickLinkSlot(slot.title, mapped)
                }
            }
            16 -> {
                val anchor = slot.anchor
                if (anchor != null) {
                    item = AnchorSlot(anchor)
                }
            }
        }
        if (item != null) {
            list2.add(item)
        }
    }
    return list2
}
