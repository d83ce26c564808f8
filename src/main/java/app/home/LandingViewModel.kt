/*
 * Holds the landing page's state in Compose snapshot state, so composables that read it recompose
 * when it changes. The view model exposes its repositories and trackers as public properties and
 * runs no logic of its own.
 */
package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import app.scroll.UiState
import app.analytics2.AnalyticsTracker
import app.analytics5.ImpressionTracker
import promotion.PromotionClickRepository
import shop.model.AppResult
import app.contract.LandingPageRepository
import app.util.ShowcaseUseCase

/**
 * The landing page screen's view model (the fuller twin of latam/.../LandingPageScreenViewModel,
 * which the loader now names this one instead of).
 */
class LandingViewModel(
    val landingPageRepository: LandingPageRepository,
    val promotionClickRepository: PromotionClickRepository,
    val showcaseUseCase: ShowcaseUseCase,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val analyticsService: AnalyticsTracker
) : ViewModel() {
    val uiState = mutableStateOf(UiState())
    val brandsState = mutableStateOf(AppResult())
    /**
     * Starts as null and stays null until something assigns a tab.
     */
    val selectedTab = mutableStateOf<String?>(null)
    /**
     * Keyed by String. Because it is a SnapshotStateMap, puts and removes are observed by any
     * composable that reads the map.
     */
    val showcaseResults = SnapshotStateMap<String, AppResult>()

    /**
     * Returns uiState's value at the time of the call. Callers must read uiState itself to observe
     * later changes.
     */
    fun landingPageResult(): UiState = uiState.value
}
