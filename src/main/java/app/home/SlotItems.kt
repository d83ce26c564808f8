package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.analytics2.AnalyticsEvent
import app.scroll.BannerType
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

/**
 * The slots of a home structure or a landing page, in order: banners, categories and quick links
 * open their redirect through [onRedirect]; showcase and ads slots show the results kept per id
 * ([showcaseStates], [adsStates]), report each showcase shown through [onShowcaseShown] and hand a
 * tapped product to [onProductClick] (sponsored is true in an ads slot); with [isInWishlist], each
 * product has a wishlist toggle calling [onWishlistToggle] with the product id and whether it was
 * in the wishlist. A brands slot shows [brandsState]'s brands. A banner's or an image's tap goes
 * through the app's handlers (BannerClickHandler, ProductClickHandler): its select_content event
 * to [track], a banner's promotion to [onBannerSelect]; each banner shown goes to [onBannerShown].
 */
fun LazyListScope.slotItems(
    slots: List<Any?>,
    showcaseStates: Map<String, AppResult>,
    adsStates: Map<String, AppResult>,
    brandsState: AppResult?,
    onRedirect: (Redirect2) -> Unit,
    onShowcaseShown: (Showcase) -> Unit,
    onProductClick: (showcase: Showcase, product: ProductSearch, sponsored: Boolean) -> Unit,
    isInWishlist: ((String) -> Boolean)? = null,
    onWishlistToggle: (String, Boolean) -> Unit = { _, _ -> },
    track: (AnalyticsEvent) -> Unit = {},
    onBannerSelect: (Banner2, BannerType, Int) -> Unit = { _, _, _ -> },
    onBannerShown: (Banner2, BannerType, Int) -> Unit = { _, _, _ -> },
) {
    val banners = BannerEvents(track, onBannerSelect, onBannerShown, onRedirect)
    val wishlist = isInWishlist?.let { WishlistToggle(it, onWishlistToggle) }
    items(slots) { slot ->
        when (slot) {
            is BannersSlot -> Banners(slot, slot.banners, banners, 0)
            is SecondaryBannersSlot -> Banners(slot, slot.banners.filterNotNull(), banners, 1)
            is SmallBannerSlot -> Banners(slot, slot.banners.filterIsInstance<Banner2>(), banners, 2)
            is SmallBannersSlot -> Banners(slot, slot.banners.filterIsInstance<Banner2>(), banners, 2)
            is CategoriesSlot -> SlotImages(slot, slot.title, slot.categories, track, onRedirect, 0)
            is QuickLinkSlot -> SlotImages(slot, slot.title, slot.quickLinks, track, onRedirect, 1)
            is ShowcasesSlot -> Showcases(showcaseStates[slot.showcaseId]?.data, onShowcaseShown, wishlist) { showcase, product ->
                onProductClick(showcase, product, false)
            }
            is AdsShowcasesSlot -> Showcases(adsStates[slot.adsId]?.data, onShowcaseShown, wishlist) { showcase, product ->
                onProductClick(showcase, product, true)
            }
            is TextSlot -> {
                slot.title?.let { Text(it) }
                slot.description?.let { Text(it) }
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
    val track: (AnalyticsEvent) -> Unit,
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

/** [kind] as ProductClickHandler reads it: 1 quick links (handed over whole), 0 other slot images. */
@Composable
private fun SlotImages(
    slot: ComponentItem,
    title: String?,
    images: List<SlotImage>,
    track: (AnalyticsEvent) -> Unit,
    onRedirect: (Redirect2) -> Unit,
    kind: Int,
) {
    val onClick = ProductClickHandler(track, slot, { ((it as? SlotImage)?.redirect ?: it as? Redirect2)?.let(onRedirect) }, kind)
    title?.let { Text(it) }
    images.forEach { image ->
        Text(image.label ?: image.alt ?: image.imageUrl, Modifier.clickable { ValueCallback(onClick, image, 0).invoke() })
    }
}

@Composable
private fun SlotButtonItem(button: SlotButton, onRedirect: (Redirect2) -> Unit) {
    TextButton(onClick = { onRedirect(button.redirect) }) { Text(button.title) }
}

private class WishlistToggle(val isInWishlist: (String) -> Boolean, val onToggle: (String, Boolean) -> Unit)

@Composable
private fun Showcases(
    showcases: Any?,
    onShowcaseShown: (Showcase) -> Unit,
    wishlist: WishlistToggle?,
    onProductClick: (Showcase, ProductSearch) -> Unit,
) {
    (showcases as List<*>?)?.filterIsInstance<Showcase>()?.forEach { showcase ->
        LaunchedEffect(showcase) { onShowcaseShown(showcase) }
        Text(showcase.title)
        showcase.products.forEach { product ->
            Row {
                Text(product.name, Modifier.clickable { onProductClick(showcase, product) })
                wishlist?.let {
                    val wished = it.isInWishlist(product.id)
                    TextButton(onClick = { it.onToggle(product.id, wished) }, Modifier.testTag("wishlist_${product.id}")) {
                        Text(if (wished) "♥" else "♡")
                    }
                }
            }
        }
    }
}
