/*
 * Holds observable state for a landing page screen: page UI state, banner state and the selected
 * item, with uiState returning the page state's current value.
 */
package latam.valnodor.modules.home

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import brands.AppFeaturesUseCase
import holders.MutableUiState
import impression.SendShowcaseImpressionAnalyticsUseCase
import landingpage.LandingPageRepository
import promotion.PromotionClickRepository
import reactive.StateEquality
import reactive.mutableStateOf
import showcase.LocationRequest
import sync.Mutex
import uistate.AddressUiState

public class LandingPageScreenViewModel(
    val landingPageRepository: LandingPageRepository,
    val promotionClickRepository: PromotionClickRepository,
    val showcaseUseCase: LocationRequest,
    val homeBrandsUseCase: AppFeaturesUseCase,
    val sendShowcaseImpressionAnalyticsUseCase: SendShowcaseImpressionAnalyticsUseCase,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Starts from a default AddressUiState; uiState below reads this holder.
     */
    val pageState = mutableStateOf(AddressUiState<LandingPageScreenState>(), StateEquality.DEFAULT)

    /**
     * Created with the same arguments as the home screen's promotionState.
     */
    val bannerState = MutableUiState.createState(null, null, false, 7, StateEquality.DEFAULT)

    val mutex = Mutex()

    val selectedItem = mutableStateOf<LandingPageItem?>(null, StateEquality.DEFAULT)

    /**
     * Getter only, so callers cannot replace the page state through it.
     */
    val uiState: AddressUiState<LandingPageScreenState>
        get() = pageState.value
}
