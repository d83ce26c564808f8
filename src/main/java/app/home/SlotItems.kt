package app.home

import ads.AdBanner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.actions.Dark
import app.impression.trackImpression
import app.scroll.BannerType
import app.ui.components.ProductRow
import app.ui.text.TitleText
import shop.model.AdsShowcasesSlot
import shop.model.AppResult
import shop.model.Banner2
import shop.model.BannersSlot
import shop.model.Brand
import shop.model.BrandsSlot
import shop.model.CategoriesSlot
import shop.model.ComponentItem
import shop.model.ParallaxContentSlot
import shop.model.ProductSearch
import shop.model.QuickLinkSlot
import shop.model.Redirect2
import shop.model.SecondaryBannersSlot
import shop.model.Showcase
import shop.model.ShowcasesSlot
import shop.model.SlotButton
import shop.model.SlotImage
import shop.model.SmallBannerSlot
import shop.model.SmallBannersSlot
import shop.model.TextSlot
import shop.model.YouTubeSlot

/** The wishlist toggles of the slots' products: [enabled] for a signed-in customer (else a tap keeps the product pending). */
class WishlistActions(
    val enabled: Boolean,
    val isInWishlist: (String) -> Boolean,
    val onAdd: (String) -> Unit,
    val onRemove: (String) -> Unit,
    val onPending: (String) -> Unit,
)

/** An ads slot's sponsored banners: the banners kept per slot id and their click, impression and view events. */
class SponsoredBanners(
    val states: Map<String, AppResult>,
    val onClick: (AdBanner) -> Unit,
    val onImpression: (AdBanner) -> Unit,
    val onView: (AdBanner) -> Unit,
)

/**
 * The slots of a home structure or a landing page, in order, drawn through the home's sections:
 * quick links (`HomeSections.QuicklinksRow`), categories (`CategoriesSection.CategoriesRow`), texts
 * (`HomeSections.DescriptionText`), ads slots (`SlotSectionContent`: the slot's sponsored banners,
 * else its sponsored showcases) and showcases (their title and `ProductRow`). Banners, categories and
 * quick links open their redirect through [onRedirect], their tap tracked by the app's handlers
 * (BannerClickHandler, ProductClickHandler) through [track], a banner's promotion to
 * [onBannerSelect] and each banner shown to [onBannerShown]; each showcase shown goes to
 * [onShowcaseShown], a tapped product is tracked (a sponsored one's click also to the ads beacon)
 * and opened through [onProductOpen]. A brands slot shows [brandsState]'s brands.
 */
fun LazyListScope.slotItems(
    slots: List<Any?>,
    showcaseStates: Map<String, AppResult>,
    adsStates: Map<String, AppResult>,
    brandsState: AppResult?,
    onRedirect: (Redirect2) -> Unit,
    onShowcaseShown: (Showcase) -> Unit,
    onProductOpen: (ProductSearch) -> Unit,
    wishlist: WishlistActions? = null,
    track: (Any) -> Unit = {},
    onBannerSelect: (Banner2, BannerType, Int) -> Unit = { _, _, _ -> },
    onBannerShown: (Banner2, BannerType, Int) -> Unit = { _, _, _ -> },
    sponsoredBanners: SponsoredBanners? = null,
) {
    val banners = BannerEvents(track, onBannerSelect, onBannerShown, onRedirect)
    val openImage: (Any) -> Unit = { ((it as? SlotImage)?.redirect ?: it as? Redirect2)?.let(onRedirect) }
    items(slots) { slot ->
        when (slot) {
            is BannersSlot -> Banners(slot, slot.banners, banners, 0)
            is SecondaryBannersSlot -> Banners(slot, slot.banners.filterNotNull(), banners, 1)
            is SmallBannerSlot -> Banners(slot, slot.banners.filterIsInstance<Banner2>(), banners, 2)
            is SmallBannersSlot -> Banners(slot, slot.banners.filterIsInstance<Banner2>(), banners, 2)
            is CategoriesSlot -> Column {
                slot.title?.let { TitleText(it) }
                val onClick = ProductClickHandler(track, slot, openImage, 0)
                CategoriesSection.CategoriesRow(slot.categories, onClick, expanded = true)
            }
            is QuickLinkSlot -> Column {
                slot.title?.let { TitleText(it) }
                val onClick = ProductClickHandler(track, slot, openImage, 1)
                HomeSections.QuicklinksRow(slot.quickLinks, { onClick(it!!) })
            }
            is ShowcasesSlot -> Column {
                (showcaseStates[slot.showcaseId]?.data as List<*>?)?.filterIsInstance<Showcase>()?.forEach { showcase ->
                    TitleText(showcase.title)
                    ProductRow(
                        showcase.products, ShowcaseProductClickHandler(track, showcase, onProductOpen),
                        Modifier.trackImpression(showcase.title) { onShowcaseShown(showcase) },
                        wishlist?.enabled ?: false, wishlist?.isInWishlist, wishlist?.onAdd ?: {}, wishlist?.onRemove ?: {},
                        wishlist?.onPending ?: {},
                    )
                }
            }
            is AdsShowcasesSlot -> Column {
                val section = SlotSectionContent(
                    sponsoredBanners?.states ?: emptyMap(), slot, sponsoredBanners?.onClick ?: {},
                    { banner: AdBanner -> banner.redirect?.let(onRedirect) }, sponsoredBanners?.onImpression ?: {},
                    sponsoredBanners?.onView ?: {}, wishlist?.enabled ?: false, adsStates[slot.adsId],
                    { onShowcaseShown(it as Showcase) }, track, { onProductOpen(it as ProductSearch) },
                    wishlist?.isInWishlist ?: { false }, wishlist?.onAdd ?: {}, wishlist?.onRemove ?: {}, wishlist?.onPending ?: {},
                )
                with(section) { invoke() }
            }
            is TextSlot -> Column {
                slot.title?.let { TitleText(it) }
                slot.description?.let { HomeSections.DescriptionText(it, Dark.INSTANCE) }
                slot.button?.let { SlotButtonItem(it, onRedirect) }
            }
            is ParallaxContentSlot -> {
                Banners(slot, listOf(slot.backgroundImage), banners, 0)
                slot.title?.let { Text(it) }
                Text(slot.text)
                slot.button?.let { SlotButtonItem(it, onRedirect) }
            }
            is BrandsSlot -> {
                Text(slot.title)
                (brandsState?.data as List<*>?)?.filterIsInstance<Brand>()?.forEach { Text(it.name) }
            }
            is YouTubeSlot -> Text(slot.videoId)
            else -> Unit
        }
    }
}

private class BannerEvents(
    val track: (Any) -> Unit,
    val onSelect: (Banner2, BannerType, Int) -> Unit,
    val onShown: (Banner2, BannerType, Int) -> Unit,
    val onRedirect: (Redirect2) -> Unit,
)

/** [kind] as BannerClickHandler reads it: 0 main, 1 half, 2 small banners. */
@Composable
private fun Banners(slot: ComponentItem, banners: List<Banner2>, events: BannerEvents, kind: Int) {
    val type = when (kind) { 0 -> BannerType.MAIN_BANNER; 1 -> BannerType.HALF_BANNER; else -> BannerType.SMALL_BANNER }
    val onClick = BannerClickHandler(events.track, slot, events.onSelect, events.onRedirect, kind)
    banners.forEachIndexed { index, banner ->
        LaunchedEffect(banner) { events.onShown(banner, type, index) }
        Text(banner.alt ?: banner.imageUrl, Modifier.clickable { if (banner.redirect != null) onClick(banner, index) })
    }
}

@Composable
private fun SlotButtonItem(button: SlotButton, onRedirect: (Redirect2) -> Unit) {
    TextButton(onClick = { onRedirect(button.redirect) }) { Text(button.title) }
}
