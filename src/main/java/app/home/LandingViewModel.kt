package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.scroll.UiState
import app.analytics2.AnalyticsTracker
import app.analytics5.ImpressionTracker
import app.model.BrandSearchState
import promotion.PromotionClickRepository
import app.util.UserAgentProvider
import app.util3.MultiDelegate
import unnamed.ComposeSupport
import app.ui.components.StringFormat
import app.contract.LandingPageRepository
import app.util.ShowcaseUseCase

/**
 * getAdsShowcaseUseCase has no val, so it is not kept as a property and is reachable only during
 * construction.
 */
class LandingViewModel(
    private val landingPageRepository: LandingPageRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val showcaseUseCase: ShowcaseUseCase,
    getAdsShowcaseUseCase: UserAgentProvider,
    private val homeBrandsUseCase: MultiDelegate,
    private val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    private val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    private val analyticsService: AnalyticsTracker
) : ViewModel() {
    private val uiState = ComposeSupport.wrapInState()
    val brandsState = StringFormat.newState()
    /**
     * scrollState and listState are separate instances, so scrolling one does not move the other.
     */
    val scrollState = BrandSearchState()
    val listState = BrandSearchState()
    val selectedTab = mutableStateOf(null)

    /**
     * Unchecked cast: a value that is not a UiState throws on read.
     */
    val uiState_val: UiState get() = uiState.value as UiState
}
