/*
 * Backs a home screen with observable state and starts home and authentication setup once created.
 * homeState and promotionState feed a derived state that merges promotion data, home data and a
 * page error into one HomeScreenState. The remaining holders track loading, search text, error
 * text, store, pending action and refresh. initHome and initAuthentication are launched in
 * separate coroutines on viewModelScope.
 */
package latam.valnodor.modules.home

import address.AddressRepository
import analytics.AnalyticsService
import analytics.AppsFlyerService
import androidx.camera.core.impl.m0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationLocalDataSource
import authentication.AuthenticationRepository
import basket.BasketRepository
import brands.AppFeaturesUseCase
import consent.PrivacyConsentCallbacks
import deeplink.DeeplinkRepository
import forceupdate.GetServicesUrlUseCase
import holders.MutableUiState
import impression.SendShowcaseImpressionAnalyticsUseCase
import jobs.launch
import loyalty.LoyaltyRepository
import privacy.PrivacyConsentService
import privacyconsent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import reactive.StateEquality
import reactive.deriveStateOf
import reactive.mutableStateOf
import reactive.stateOf
import showcase.LocationRequest
import sync.Mutex
import uistate.AddressUiState

class HomeScreenViewModel(
    val homeRepository: m0_2,
    val basketRepository: BasketRepository,
    val addressRepository: AddressRepository,
    val showcaseUseCase: LocationRequest,
    val homeBrandsUseCase: AppFeaturesUseCase,
    val authenticationRepository: AuthenticationRepository,
    val authenticationLocalDataSource: AuthenticationLocalDataSource,
    val loyaltyRepository: LoyaltyRepository,
    val promotionClickRepository: PromotionClickRepository,
    val sendShowcaseImpressionAnalyticsUseCase: SendShowcaseImpressionAnalyticsUseCase,
    val privacyConsentService: PrivacyConsentService,
    privacyConsentCallbacks: PrivacyConsentCallbacks,
    val privacyConsentRepository: PrivacyConsentRepository,
    val appsFlyerService: AppsFlyerService,
    val forceUpdateUseCase: GetServicesUrlUseCase,
    val analyticsService: AnalyticsService,
    val deeplinkRepository: DeeplinkRepository
) : ViewModel() {

    val homeState = mutableStateOf(AddressUiState<HomeState>(), StateEquality.DEFAULT)
    val promotionState = MutableUiState.createState(null, null, false, 7, StateEquality.DEFAULT)
    val selectedBrand = mutableStateOf<HomeBrand?>(null, StateEquality.DEFAULT)

    val mutex = Mutex()

    /**
     * The block reads both promotionState and homeState values to build one HomeScreenState.
     */
    val state = deriveStateOf {
        var state = HomeScreenState(
            promotionState = promotionState.value.data,
        )

        val homeState = homeState.value
        // pageError is true exactly when an error is present: error "Timeout" gives true with
        // message "Timeout", and no error gives false with a null message.
        state = state.copy(
            homeState = homeState.data,
            errorPage = PageError(
                pageError = homeState.error != null,
                pageErrorMessage = homeState.error
            )
        )

        state
    }

    val isLoading = mutableStateOf(false, StateEquality.DEFAULT)

    val searchQuery = mutableStateOf("", StateEquality.DEFAULT)

    val errorMessage = mutableStateOf<String?>(null, StateEquality.DEFAULT)

    val selectedStore = mutableStateOf<Store?>(null, StateEquality.DEFAULT)

    init {
        stateOf(null)
    }

    val pendingAction = mutableStateOf<HomeScreenAction?>(null, StateEquality.DEFAULT)

    val isRefreshing = mutableStateOf(false, StateEquality.DEFAULT)

    /**
     * Initializers run top to bottom, so every state holder above is built before these launches;
     * a holder moved below this block would not be.
     */
    init {
        viewModelScope.launch {
            initHome()
        }
        viewModelScope.launch {
            initAuthentication()
        }
    }

    /**
     * Read-only shortcut to homeState's current value.
     */
    val uiState: AddressUiState<HomeState>
        get() = homeState.value
}
