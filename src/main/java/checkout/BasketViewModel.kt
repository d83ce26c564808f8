package checkout

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import app.basket3.toBasket
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.Coupon

open class BasketViewModel(
    basketRepository: BasketRepository
) : ViewModel() {

    val cartRepository: BasketRepository = basketRepository

    /** The repository's basket, as snapshot state the screen reads. */
    private val basket = mutableStateOf(AppResult(loading = true))

    init {
        viewModelScope.launch {
            cartRepository.basketStateFlow.collect { result -> result?.let { basket.value = it } }
        }
    }

    /**
     * Recomputes only when snapshot state read inside it changes.
     */
    val basketState = derivedStateOf { basket.value }

    val uiState: AppResult get() = basketState.value

    val updateQuantityState = mutableStateOf(AppResult())
    val removeItemState = mutableStateOf(AppResult())
    val applyCouponState = mutableStateOf(AppResult())
    val removeCouponState = mutableStateOf(AppResult())

    /** The route that a tap on continue leads to, until the screen has navigated. */
    val continueEvent = mutableStateOf<String?>(null)

    /** A first load shows a loading state; a refresh keeps the current basket visible. */
    fun reloadBasket(isRefreshing: Boolean) {
        if (!isRefreshing) basket.value = basket.value.copy(loading = true)
        viewModelScope.launch {
            val result = cartRepository.fetchBasket("")
            // An unchanged basket isn't published again, so the load ends here.
            basket.value = cartRepository.basketStateFlow.value?.takeIf { result.error == null } ?: result
        }
    }

    fun updateQuantity(item: BasketItem, quantity: Int) {
        viewModelScope.launch {
            updateQuantityState.value = AppResult(loading = true)
            updateQuantityState.value = cartRepository.updateItemQuantity(item.itemId, quantity)
        }
    }

    /** An item goes when its quantity becomes zero. */
    fun removeItem(item: BasketItem) {
        viewModelScope.launch {
            removeItemState.value = AppResult(loading = true)
            removeItemState.value = cartRepository.updateItemQuantity(item.itemId, 0)
        }
    }

    fun applyCoupon(code: String) = couponCall(applyCouponState) { cartRepository.api.addCoupon(it, code) }

    fun removeCoupon(coupon: Coupon) = couponCall(removeCouponState) { cartRepository.api.removeCoupon(it, coupon.couponId) }

    /** A coupon change answers with the whole basket, which becomes the screen's basket. */
    private fun couponCall(state: androidx.compose.runtime.MutableState<AppResult>, call: suspend (String) -> AppResult) {
        viewModelScope.launch {
            state.value = AppResult(loading = true)
            val basketId = (uiState.data as Basket?)?.basketId ?: cartRepository.getBasketId()
            if (basketId == null) {
                state.value = AppResult(error = shop.model.AppError(details = "[BasketViewModel] Basket not found"))
                return@launch
            }
            val result = call(basketId)
            val updated = (result.data as app.basket3.BasketResponse?)?.toBasket(false)
            if (updated != null) cartRepository.basketStateFlow.value = AppResult(updated)
            state.value = if (updated != null) AppResult(updated) else result
        }
    }

    fun onContinueClick(route: String) {
        continueEvent.value = route
    }

    /** Navigates once for each continue event. */
    fun handleContinueEvent(onContinueClick: (String) -> Unit) {
        val route = continueEvent.value ?: return
        continueEvent.value = null
        onContinueClick(route)
    }
}
