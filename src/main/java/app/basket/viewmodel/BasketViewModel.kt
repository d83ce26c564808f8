package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.StateEmitter
import app.analytics2.AnalyticsTracker
import app.basket3.BasketRepository
import app.beacon.SessionRepository
import app.compose.mutableStateOf
import app.models.ItemHolder
import app.result.TaggedDelegate
import app.scroll.UiState
import auth2.AuthRepository2
import installments.GetInstallmentsUseCase
import kotlinx.coroutines.launch
import promotion.PromotionClickRepository

class BasketViewModel(
    val repository: SessionRepository,
    val bannerRepository: ItemHolder,
    val authenticationRepository: AuthRepository2,
    val promotionClickRepository: PromotionClickRepository,
    val getInstallmentsUseCase: GetInstallmentsUseCase,
    val getWishlistProductsUseCase: TaggedDelegate,
    val basketRepository: BasketRepository,
    val analyticsService: AnalyticsTracker
) : ViewModel() {

    val loadResult = mutableStateOf(UiState())
    val isRefreshing = mutableStateOf(false)
    val addToCartResult = mutableStateOf(UiState())
    val wishlistResult = mutableStateOf(UiState())
    val selectedProductId = mutableStateOf<Long?>(null)
    val isAddingToCart = mutableStateOf(false)
    val pendingProductIds = mutableStateOf(emptySet<String>())
    val pendingProductIdsView = pendingProductIds

    init {
        updateLoadResult(UiState(loading = true))

        // Collect updates from the repository's state flow
        viewModelScope.launch {
            repository.state.collect(StateEmitter(this@BasketViewModel, 9))
        }

        viewModelScope.launch {
            InitJob(this@BasketViewModel, 2).run()
        }
    }

    fun updateLoadResult(state: UiState) {
        loadResult.value = state
    }

    fun updateWishlistResult(state: UiState) {
        wishlistResult.value = state
    }
}
