package app.home

import address.AddressRepository
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository
import auth2.AuthRepository2
import app.http.AdBannerEventUseCase
import basket.BasketRepository
import app.util3.MultiDelegate
import app.permission.LocationPermissionState
import app.ads.GetAdsSlotUseCase
import app.consent.ConsentHolder
import app.deeplinks.DeeplinkRepository
import app.checkout.LoyaltyChecker
import app.analytics5.ImpressionTracker
import kotlinx.coroutines.launch
import app.membership.MembershipStateHolder
import shop.model.AppResult
import shop.model.User
import privacy.consent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import app.result.TaggedDelegate
import media.Worker
import tasks.ConstructorCoroutine
import app.scroll.UiState
import app.state.RepositoryHolder
import util.StringFormat
import app.basket.viewmodel.BrandsStore

/**
 * Parameters without val are used only during construction.
 */
class HomeViewModel(
    val homeRepository: HomeRepository,
    val basketRepository: BasketRepository,
    val addressRepository: AddressRepository,
    val showcaseUseCase: TaggedDelegate,
    val getAdsSlotUseCase: GetAdsSlotUseCase,
    val homeBrandsUseCase: MultiDelegate,
    val authenticationRepository: AuthRepository2,
    val authenticationLocalDataSource: AuthRepository,
    val loyaltyRepository: MembershipStateHolder,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    val promotionClickRepository: PromotionClickRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendAdBannerEventUseCase: AdBannerEventUseCase,
    val privacyConsentService: ConsentHolder,
    val privacyConsentRepository: PrivacyConsentRepository,
    getFavoriteStoreUseCase: Worker,
    val clearSaleService: LocationPermissionState,
    appsFlyerService: AnalyticsTracker2,
    val forceUpdateUseCase: RepositoryHolder,
    val analyticsService: AnalyticsTracker,
    deeplinkRepository: DeeplinkRepository,
    val wishlistDelegate: BrandsStore,
    isClickAndCollectEnabledUseCase: LoyaltyChecker,
) : ViewModel() {

    /**
     * Read once at construction, so the property keeps that value.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    init {
        isClickAndCollectEnabledUseCase.isClickAndCollectEnabled()
    }

    /**
     * These properties must be declared above the second init block. Kotlin runs initializers in
     * declaration order, and the coroutines launched there read and write these states.
     */
    val homeState = mutableStateOf(UiState())
    val brandsState = StringFormat.resultState(null, null, false, 7)
    val user = mutableStateOf<User?>(null)
    /**
     * Per-id results in snapshot maps, so Compose readers recompose when a single entry changes.
     */
    val showcaseStates = SnapshotStateMap<String, AppResult>()
    val adsShowcaseStates = SnapshotStateMap<String, AppResult>()
    val adsBannerStates = SnapshotStateMap<String, AppResult>()
    /**
     * Recomputed whenever the snapshot states it reads change.
     */
    val homeContent = derivedStateOf(ShowcaseCallback(this, 2))
    val showPrivacyPrompt = mutableStateOf(false)
    val homeEffect = mutableStateOf<Any?>(null)
    val launchDeferredFavorite = mutableStateOf(false)
    val favoriteStoreState = StringFormat.resultState(null, null, false, 3)

    fun getHomeState(): UiState = homeState.value

    init {
        mutableStateOf(false)
        wishlistDelegate.attach(viewModelScope)

        // The home load and the ConstructorCoroutine load run concurrently. Neither waits for the
        // other.
        viewModelScope.launch {
            HomeLoadCoroutine(this@HomeViewModel, 3).run()
        }
        viewModelScope.launch {
            ConstructorCoroutine(this@HomeViewModel, null, 1).run()
        }

        // With no customer, the AppsFlyer customer user id is cleared.
        if (authenticationRepository.getCustomer() == null) {
            appsFlyerService.appsFlyerLib.setCustomerUserId(null)
        }
    }
}
