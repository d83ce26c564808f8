package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import app.analytics2.AnalyticsTracker
import app.basket3.BasketRepository
import app.beacon.SessionRepository
import app.beacon.SessionRepository as TaggedDelegate
import app.feedback.CheckoutUseCase as GetInstallmentsUseCase
import app.models.ItemHolder
import app.scroll.UiState
import auth2.AuthRepository2
import kotlinx.coroutines.launch
import promotion.PromotionClickRepository
import shop.model.AppResult
import shop.model.Banner2
import shop.model.ProductVariant
import shop.model.Wishlist
import shop.model.WishlistItem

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
            // StateEmitter's kind 9 (moved here: StateEmitter is out of the build).
            repository.state.collect {
                val outcome = it as AppResult
                val wishlist = (outcome.data as Wishlist?)?.let { wishlistData ->
                    Wishlist(
                        id = wishlistData.id,
                        products = wishlistData.products?.map { item ->
                            item as WishlistItem
                            WishlistItem(id = item.id, product = item.product)
                        }
                    )
                }
                updateLoadResult(UiState(data = wishlist))
            }
        }
    }

    fun updateLoadResult(state: UiState) {
        loadResult.value = state
    }

    fun updateWishlistResult(state: UiState) {
        wishlistResult.value = state
    }

    // The members WishlistScreen reads (it names this view model WishlistViewModel); the handlers are
    // the function references CheckoutFunctionReference 18 to 20 and ScreenActionReference 16 bind.
    val wishlist get() = loadResult
    val isLoggedIn = mutableStateOf(false)

    /** The wish list's banners: no slot of this app's backend feeds [bannerRepository], so the list stays empty. */
    val banners = mutableStateOf((bannerRepository.items ?: emptyList<Banner2>()).filterIsInstance<Banner2>())

    fun handleBannerImpression(banner: Banner2, index: Int) = Unit

    fun fetchWishlistProducts() {
        // The session's customer: a guest keeps no wish list.
        isLoggedIn.value = authenticationRepository.getCustomer() != null
        viewModelScope.launch { StartupLoadJob(this@BasketViewModel).run() }
    }

    fun onAddToCart(product: ProductVariant) {
        viewModelScope.launch { AddToCartJob(0, this@BasketViewModel, product).run() }
    }

    fun onAddToWishlist(product: ProductVariant) {
        viewModelScope.launch { AddToCartJob(1, this@BasketViewModel, product).run() }
    }

    /** A product taken off the wish list (its product-list request of kind 1); the list follows the repository's state. */
    fun onRemoveWishlistItem(item: WishlistItem) {
        viewModelScope.launch {
            pendingProductIds.value = pendingProductIds.value + item.product.id
            val result = repository.refreshSessionAlt(item.product.id)
            updateWishlistResult(UiState(result.data, result.error, result.loading))
            pendingProductIds.value = pendingProductIds.value - item.product.id
        }
    }
}

/**
 * The wish list's products use case (R8-merged into TaggedDelegate): the customer's wish list loaded again, as the
 * repository keeps it (a guest's stays empty).
 */
internal suspend fun TaggedDelegate.loadVariants(): AppResult {
    syncSession()
    return state.value
}
