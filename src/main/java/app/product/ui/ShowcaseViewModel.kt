/*
 * Backs a listing screen of brands, showcases and banners, keeping its data in Compose state that
 * the UI observes. Loads run on viewModelScope and write a loading AppResult before the final one.
 * Wishlist actions pass through to WishlistDelegate, impressions go to the two ImpressionTracker
 * instances, and banner taps go to PromotionClickRepository and analytics.
 */
package app.product.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.brands.BrandRepository
import app.scroll.BannerType
import app.scroll.UiState
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import shop.api.HighlightContentsService
import shop.model.AppResult
import shop.model.Banner2
import shop.model.ProductSearch
import shop.model.Showcase
import promotion.PromotionClickRepository
import showcase.ShowcaseUseCase
import app.analytics5.ImpressionTracker
import wishlist.WishlistDelegate

class ShowcaseViewModel(
    val productListRepository: HighlightContentsService,
    val homeBrandsUseCase: BrandRepository,
    val showcaseUseCase: ShowcaseUseCase,
    val analyticsService: AnalyticsTracker,
    val promotionClickRepository: PromotionClickRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val wishlistDelegate: WishlistDelegate,
) : ViewModel() {

    val productState = mutableStateOf(AppResult())
    val brandsState = mutableStateOf(AppResult())
    /**
     * Per-showcase results keyed by showcase id. Because it is a snapshot state map, a change to
     * one entry updates the readers of that entry.
     */
    val showcaseCache = mutableStateMapOf<String, AppResult>()

    init {
        // Hands the delegate viewModelScope in init, before any wishlist call can reach it.
        wishlistDelegate.bind(viewModelScope)
    }

    // What the listing screen (BrandsRoute) reads of this view model. Its page's showcases: a listing has none.
    val wishlistManager: WishlistDelegate get() = wishlistDelegate
    /**
     * Never written in this class, so it keeps its initial UiState.
     */
    val showcasesState = mutableStateOf(UiState())
    /**
     * A read-only view of showcaseCache rather than a copy, so it reflects later loads.
     */
    val showcaseStates: Map<String, Any> get() = showcaseCache
    /**
     * Returns this view model itself, so the screen reaches send and the impression handlers
     * through it.
     */
    val analytics: ShowcaseViewModel get() = this

    /** The product a guest wished for, kept for after the log-in. */
    var pendingProduct: String? = null
        private set

    fun isInWishlist(productId: String): Boolean = wishlistDelegate.isWishlisted(productId)
    fun onAddProductToWishlistClick(productId: String) = wishlistDelegate.addToWishlist(productId)
    fun onRemoveFromWishlistClick(productId: String) = wishlistDelegate.removeFromWishlist(productId)
    /**
     * This is the only setter, and nothing here clears the value, so it holds the last product
     * until overwritten.
     */
    fun setPendingWishlistProduct(productId: String) { pendingProduct = productId }
    fun send(event: AnalyticsEvent2) = analyticsService.track(AnalyticsEvent(event))

    /** A showcase's products again (a listing shows none to retry). */
    fun fetchShowcase(@Suppress("UNUSED_PARAMETER") slotId: String) = Unit

    fun fetchBrands() {
        // Each call starts a new coroutine, and overlapping calls are not cancelled, so whichever
        // load finishes last sets brandsState.
        viewModelScope.launch {
            brandsState.value = AppResult(loading = true)
            brandsState.value = homeBrandsUseCase.loadBrands()
        }
    }

    fun handleShowcaseImpression(showcase: Showcase) = sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(showcase)
    fun handleProductShowcaseImpression(product: ProductSearch) = sendProductShowcaseImpressionAnalyticsUseCase.trackProductView(product)

    /** A tapped banner's promotion, kept for the order, and its select_promotion event. */
    fun handleBannerSelect(banner: Banner2, type: BannerType, position: Int?) {
        // When c_2.V returns null the tap is dropped, with nothing saved and no event sent.
        // Otherwise the promotion is saved before the event is tracked.
        val promotion = c_2.V(banner, type, position, false) ?: return
        promotionClickRepository.savePromotion(promotion)
        analyticsService.track(c_2.O(promotion))
    }

    /** A shown banner's view_promotion event. */
    fun handleBannerImpression(banner: Banner2, type: BannerType, position: Int?) {
        c_2.V(banner, type, position, false)?.let { analyticsService.track(c_2.Y(it)) }
    }
}
