package app.home

import ads.AdBanner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.actions.Dark
import app.analytics2.Event2
import app.impression.trackImpression
import app.navigation4.Screen
import app.navigation5.NavigationCallback
import app.scroll.BannerType
import app.text.SwitchLambda
import app.ui.components.ProductRow
import app.ui.text.TitleText
import kotlinx.coroutines.launch
import shop.model.AdsShowcasesSlot
import shop.model.AppResult
import shop.model.Banner2
import shop.model.BannersSlot
import shop.model.Brand
import shop.model.BrandsSlot
import shop.model.CategoriesSlot
import shop.model.ComponentItem
import shop.model.LandingPage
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

/** Loads the landing page [landingPageId] into [viewModel] (the screen's retry calls it too, through LandingPageFetcher). */
fun fetchLandingPage(landingPageId: String, viewModel: LandingViewModel) {
    viewModel.viewModelScope.launch { loadLandingPage(viewModel, landingPageId) }
}

/**
 * The landing page's entry composable (routes landing_page_home_screen and
 * landing_page_shopping_screen): the page's title and slots; redirects open in the tab the page
 * was opened from.
 */
@Composable
fun LandingPageScreen(navController: NavHostController, landingPageId: String?, viewModel: LandingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val inShopping = navController.currentDestination?.route == Screen.LandingPageShopping.route
    LaunchedEffect(landingPageId) {
        if (landingPageId != null && viewModel.selectedTab.value != landingPageId) fetchLandingPage(landingPageId, viewModel)
    }
    val page = viewModel.landingPageResult().data as LandingPage?
    Column(Modifier.testTag("landing_page_screen").verticalScroll(rememberScrollState())) {
        page?.let { Text(it.title) }
        // The page has no ads slots' states, sponsored banners or wishlist toggles; its banners' select and view go
        // untracked.
        ShowcaseListContent(
            ArrayList((page?.slots ?: emptyList()).filterIsInstance<ComponentItem>()),
            onComponentClick = { navigateToRedirect(navController, context, it, inShopping) },
            appResult = viewModel.brandsState.value,
            onShowcaseOpen = { viewModel.sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(it) },
            showcaseData = viewModel.showcaseResults,
            componentData = emptyMap(),
            onRetry = { viewModel.analyticsService.track(it as Event2) },
            // A product opens in the page's tab (NavigationCallback's home product case, or the shopping tab's product search).
            onSearchQueryChange = NavigationCallback(navController, if (inShopping) 18 else 2),
            onBack = {},
            onRetrySearch = {},
            onClearSearch = {},
            onPlacement = {},
            itemContent = { _, _, _ -> },
            footerContent = { _, _, _ -> },
            layoutState = null,
            isShuffleFilter = false,
        )(this)
    }
}

/**
 * One component of a landing page or the home (LandingPageScreenKt's, which ShowcaseListContent
 * calls for each component; missing, written from that call): quick links
 * (`HomeSections.QuicklinksRow`), categories (`CategoriesSection.CategoriesRow`), texts
 * (`HomeSections.DescriptionText`), ads slots (`SlotSectionContent`: the slot's sponsored banners
 * in [sponsoredBannerStates], else its sponsored showcases in [adsStates]) and showcases (their
 * title and `ProductRow`). Banners, categories and quick links open their redirect through
 * [onRedirect], their tap tracked by the app's handlers (BannerClickHandler, ProductClickHandler)
 * through [track], a banner's promotion to [onBannerSelect] and each banner shown to
 * [onBannerShown]; each showcase shown goes to [onShowcaseShown], a tapped product is tracked
 * through [trackProduct] (a sponsored one's click also to the ads beacon) and opened through
 * [onProductOpen]; a video's tap is its select_content. A brands slot shows [brandsState]'s brands.
 * The parameters are in the order of ShowcaseListContent's call; no component here calls [onAction].
 */
@Composable
fun ComponentItemContent(
    component: ComponentItem,
    onRedirect: (Redirect2) -> Unit,
    brandsState: AppResult?,
    onShowcaseShown: (Showcase) -> Unit,
    showcaseStates: Map<String, AppResult>,
    adsStates: Map<String, AppResult>,
    sponsoredBannerStates: Map<String, AppResult>,
    track: (Any) -> Unit,
    onProductOpen: (ProductSearch) -> Unit,
    onAction: () -> Unit,
    onSponsoredBannerClick: (AdBanner) -> Unit,
    onSponsoredBannerImpression: (AdBanner) -> Unit,
    onSponsoredBannerView: (AdBanner) -> Unit,
    onBannerSelect: (Banner2, BannerType, Int) -> Unit,
    onBannerShown: (Banner2, BannerType, Int) -> Unit,
    trackProduct: (Any) -> Unit,
    onWishlistAdd: (String) -> Unit,
    onWishlistRemove: (String) -> Unit,
    onWishlistPending: (String) -> Unit,
    isInWishlist: ((String) -> Boolean)?,
    wishlistEnabled: Boolean,
) {
    val banners = BannerEvents(track, onBannerSelect, onBannerShown, onRedirect)
    val openImage: (Any) -> Unit = { ((it as? SlotImage)?.redirect ?: it as? Redirect2)?.let(onRedirect) }
    when (val slot = component) {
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
                    showcase.products, ShowcaseProductClickHandler(trackProduct, showcase, onProductOpen),
                    Modifier.trackImpression(showcase.title) { onShowcaseShown(showcase) },
                    wishlistEnabled, isInWishlist, onWishlistAdd, onWishlistRemove, onWishlistPending,
                )
            }
        }
        is AdsShowcasesSlot -> Column {
            val section = SlotSectionContent(
                sponsoredBannerStates, slot, onSponsoredBannerClick,
                { banner: AdBanner -> banner.redirect?.let(onRedirect) }, onSponsoredBannerImpression,
                onSponsoredBannerView, wishlistEnabled, adsStates[slot.adsId],
                { onShowcaseShown(it as Showcase) }, trackProduct, { onProductOpen(it as ProductSearch) },
                isInWishlist ?: { false }, onWishlistAdd, onWishlistRemove, onWishlistPending,
            )
            with(section) { invoke() }
        }
        is TextSlot -> Column {
            slot.title?.let { TitleText(it) }
            slot.description?.let { HomeSections.DescriptionText(it, Dark.INSTANCE) }
            slot.button?.let { SlotButtonItem(it, onRedirect) }
        }
        is ParallaxContentSlot -> Column {
            Banners(slot, listOf(slot.backgroundImage), banners, 0)
            slot.title?.let { Text(it) }
            Text(slot.text)
            slot.button?.let { SlotButtonItem(it, onRedirect) }
        }
        is BrandsSlot -> Column {
            Text(slot.title)
            (brandsState?.data as List<*>?)?.filterIsInstance<Brand>()?.forEach { Text(it.name) }
        }
        // The video's tap is the slot's select_content with the video (the code's SwitchLambda kind 20).
        is YouTubeSlot -> Text(slot.videoId, Modifier.clickable { SwitchLambda(20, track, slot)(slot.videoId) })
        else -> Unit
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
