package app.sync

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import app.basket3.BasketRepository
import shop.model.Basket
import kotlinx.coroutines.launch

/**
 * vibrateUseCase and playSoundUseCase share one type, so swapped arguments still compile.
 */
class BasketViewModel(
    val basketRepository: BasketRepository,
    val vibrateUseCase: BasketFeedbackUseCase,
    val playSoundUseCase: BasketFeedbackUseCase,
    val analyticsService: AnalyticsTracker,
) : ViewModel() {
    // Latest basket state from the repository.
    val uiState = mutableStateOf<Basket?>(null)

    // Badge count per tab route.
    val badges = SnapshotStateMap<String, Int>()

    // Whether a tab's badge plays the gift animation, per tab route.
    val shouldAnimate = SnapshotStateMap<String, Boolean>()

    // Session-based count of newly added items.
    val basketItemsAdded = mutableIntStateOf(0)

    /**
     * Collection starts on construction and is cancelled when the view model's scope ends.
     */
    init {
        viewModelScope.launch(block = observeBasket(this))
    }
}
