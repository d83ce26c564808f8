/*
 * Holds the home screen's state as Compose snapshot state and starts filling it at construction.
 * The init block launches HomeLoadCoroutine step 3, which fetches the home structure, then
 * launches the showcase, ads, brands, basket and auth-collector loads that write back into these
 * holders. loadHome and refresh run the same step inline, and the fetch methods rerun single
 * pieces. The remaining handlers pass UI clicks and impressions on to analytics and the wishlist
 * delegate.
 */
package app.home

import address.AddressRepository
import ads.AdBanner
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.AnalyticsVtexEvent
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository
import auth2.AuthRepository2
import app.basket3.BasketRepository
import app.brands.BrandRepository
import app.ads.GetAdsSlotUseCase
import app.consent.ConsentHolder
import app.deeplinks.DeeplinkRepository
import app.checkout.LoyaltyChecker
import app.analytics5.ImpressionTracker
import kotlinx.coroutines.launch
import app.membership.MembershipStateHolder
import shop.model.AppResult
import shop.model.ProductSearch
import shop.model.Showcase
import shop.model.User
import privacy.consent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import app.result.TaggedDelegate
import app.scroll.BannerType
import app.scroll.UiState
import com.bumptech.glide.c_2
import shop.model.Banner2
import wishlist.WishlistDelegate

class HomeViewModel(
    val homeRepository: HomeRepository,
    val basketRepository: BasketRepository,
    val addressRepository: AddressRepository,
    val showcaseUseCase: TaggedDelegate,
    val getAdsSlotUseCase: GetAdsSlotUseCase,
    val homeBrandsUseCase: BrandRepository,
    val authenticationRepository: AuthRepository2,
    val authenticationLocalDataSource: AuthRepository,
    val loyaltyRepository: MembershipStateHolder,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    val promotionClickRepository: PromotionClickRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val privacyConsentService: ConsentHolder,
    val privacyConsentRepository: PrivacyConsentRepository,
    appsFlyerService: AnalyticsTracker2,
    val analyticsService: AnalyticsTracker,
    deeplinkRepository: DeeplinkRepository,
    val wishlistDelegate: WishlistDelegate,
) : ViewModel() {

    /**
     * Read once at construction, so later changes in the checker do not reach this value.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    val homeState = mutableStateOf(UiState())
    val brandsState = mutableStateOf(AppResult())
    val user = mutableStateOf<User?>(null)
    val showcaseStates = SnapshotStateMap<String, AppResult>()
    /**
     * Both ads maps are written together under the same showcase id, first with loading entries
     * and then with the slot's showcases and banners.
     */
    val adsShowcaseStates = SnapshotStateMap<String, AppResult>()
    val adsBannerStates = SnapshotStateMap<String, AppResult>()
    val homeContent = derivedStateOf(ShowcaseCallback(this, 2))
    val showPrivacyPrompt = mutableStateOf(false)
    val homeEffect = mutableStateOf<Any?>(null)
    val launchDeferredFavorite = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    /**
     * HomeLoadCoroutine consumes this on each auth emission that has a user: it clears the value
     * before adding the id to the wish list, so each setting leads to at most one add.
     */
    val pendingWishlistProduct = mutableStateOf<String?>(null)

    fun getHomeState(): UiState = homeState.value

    init {
        wishlistDelegate.bind(viewModelScope)

        viewModelScope.launch {
            // Launched rather than awaited so construction does not suspend, and the home fetch,
            // authentication and fan-out all run in this coroutine.
            HomeLoadCoroutine(this@HomeViewModel, 3).run()
        }

        if (authenticationRepository.getCustomer() == null) {
            appsFlyerService.appsFlyerLib.setCustomerUserId(null)
        }
    }

    suspend fun loadHome() {
        // Runs step 3 inline, so it returns after the home fetch and authentication while the
        // showcase, brands, basket and auth-collector work it launches may still be running.
        HomeLoadCoroutine(this, 3).run()
    }

    suspend fun refresh() {
        // The flag spans only the inline part of loadHome, so showcase and brands entries can
        // still show loading after it turns false.
        isRefreshing.value = true
        loadHome()
        isRefreshing.value = false
    }

    fun fetchShowcase(id: String) {
        // Each call launches its own load, so two calls for the same id both write to the map and
        // the one that finishes last stays.
        viewModelScope.launch { ShowcaseLoadCoroutine(this@HomeViewModel, id, 1).run() }
    }

    fun fetchAdsShowcase(id: String) {
        viewModelScope.launch { ShowcaseLoadCoroutine(this@HomeViewModel, id, 0).run() }
    }

    fun fetchBrands() {
        // Step 2 does nothing unless the current home structure has a BrandsSlot, so calling this
        // before the home has loaded leaves brandsState unchanged.
        viewModelScope.launch { HomeLoadCoroutine(this@HomeViewModel, 2).run() }
    }

    /**
     * A home banner tapped: its promotion is kept (a basket add within the next half hour carries
     * it) and its select_promotion event sent.
     */
    fun handleBannerSelect(banner: Banner2, bannerType: BannerType, position: Int?) {
        val params = c_2.V(banner, bannerType, position, true)
        // A null result skips both the save and the event.
        if (params != null) {
            promotionClickRepository.savePromotion(params)
            analyticsService.track(c_2.O(params))
        }
    }

    /** A home banner shown: its view_promotion event. */
    fun handleBannerImpression(banner: Banner2, bannerType: BannerType, position: Int?) {
        c_2.V(banner, bannerType, position, true)?.let { analyticsService.track(c_2.Y(it)) }
    }

    fun handleShowcaseImpression(showcase: Showcase) {
        sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(showcase)
    }

    fun handleProductShowcaseImpression(product: ProductSearch) {
        sendProductShowcaseImpressionAnalyticsUseCase.trackProductView(product)
    }

    fun handleSponsoredBannerClick(banner: AdBanner) {
        // Each sponsored-banner handler tracks only when its own URL is present on the banner.
        banner.clickUrl?.let { analyticsService.track(AnalyticsVtexEvent(it)) }
    }

    fun handleSponsoredBannerImpression(banner: AdBanner) {
        banner.impressionUrl?.let { analyticsService.track(AnalyticsVtexEvent(it)) }
    }

    fun handleSponsoredBannerView(banner: AdBanner) {
        banner.viewUrl?.let { analyticsService.track(AnalyticsVtexEvent(it)) }
    }

    fun isInWishlist(productId: String): Boolean = wishlistDelegate.isWishlisted(productId)

    fun onAddProductToWishlistClick(productId: String) {
        wishlistDelegate.addToWishlist(productId)
    }

    fun onRemoveFromWishlistClick(productId: String) {
        wishlistDelegate.removeFromWishlist(productId)
    }

    fun setPendingWishlistProduct(productId: String?) {
        // Passing null drops any pending product, so no wish-list add follows the next sign-in.
        pendingWishlistProduct.value = productId
    }
}
