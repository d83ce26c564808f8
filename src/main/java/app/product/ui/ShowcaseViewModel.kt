package app.product.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.basket.viewmodel.BrandsStore
import app.util3.MultiDelegate
import app.feedback.FeedbackHolder
import shop.model.AppResult
import shop.model.HomeStructure
import promotion.PromotionClickRepository
import app.result.TaggedDelegate
import app.analytics5.ImpressionTracker

/**
 * Holds showcase page state: the page structure, brands, and product results for each showcase.
 */
class ShowcaseViewModel(
    val productListRepository: FeedbackHolder,
    val homeBrandsUseCase: MultiDelegate,
    val showcaseUseCase: TaggedDelegate,
    val analyticsService: AnalyticsTracker,
    val promotionClickRepository: PromotionClickRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val sendProductShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val wishlistDelegate: BrandsStore,
) : ViewModel() {

    val productState = mutableStateOf(AppResult<HomeStructure>())
    val brandsState = mutableStateOf(AppResult<Any>())
    /**
     * Keyed by showcase id. Replacing one entry is observed by readers of the state map.
     */
    val showcaseCache = mutableStateMapOf<String, AppResult<List<*>>>()

    init {
        // Binding in init ties the delegate's work to viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        wishlistDelegate.bind(viewModelScope)
    }
}
