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
import shop.model.FreeShippingInfo
import shop.model.GiftWrapProduct
import shop.model.LoyaltyPrize
import app.account2.CustomerHttpDataSource
import app.account2.loadLoyaltyPrizes
import app.basket3.FreeShippingRepository
import app.giftwrap.GiftWrapApi
import app.giftwrap.loadGiftWraps

open class BasketViewModel internal constructor(
    basketRepository: BasketRepository,
    // Without them (a DI that doesn't pass them yet) the screen shows no free-shipping gap, gift wraps or prizes.
    private val freeShippingRepository: FreeShippingRepository? = null,
    private val giftWrapApi: GiftWrapApi? = null,
    private val customerDataSource: CustomerHttpDataSource? = null,
) : ViewModel() {

    val cartRepository: BasketRepository = basketRepository

    /** The repository's basket, as snapshot state the screen reads. */
    private val basket = mutableStateOf(AppResult(loading = true))

    /** The free-shipping offer (shop.model.FreeShippingInfo), the gift wraps and the customer's loyalty prizes. */
    val freeShippingState = mutableStateOf(AppResult())
    val giftWrapsState = mutableStateOf(AppResult())
    val prizesState = mutableStateOf(AppResult())
    val giftWrapState = mutableStateOf(AppResult())
    val prizeState = mutableStateOf(AppResult())

    init {
        viewModelScope.launch {
            cartRepository.basketStateFlow.collect { result -> result?.let { basket.value = it } }
        }
        viewModelScope.launch {
            freeShippingRepository?.let { freeShippingState.value = it.loadFreeShipping(false) ?: AppResult() }
            giftWrapApi?.let { giftWrapsState.value = cartRepository.api.requestWrapper.execute { it.loadGiftWraps() } }
            // Only a signed-in customer has prizes; a guest's load fails and shows none.
            customerDataSource?.let { prizesState.value = cartRepository.api.requestWrapper.execute { it.loadLoyaltyPrizes(false) } }
        }
    }

    /**
     * What is still missing for free shipping: the offer's minimum less the basket's subtotal; zero
     * once the basket reaches it, null without an offer.
     */
    fun missingForFreeShipping(basket: Basket): Float? =
        (freeShippingState.value.data as FreeShippingInfo?)?.let { maxOf(it.minimumValue - basket.subtotal, 0f) }

    /** Wraps the order: the gift wrap goes into the basket as an item. */
    fun addGiftWrap(giftWrap: GiftWrapProduct) = itemCall(giftWrapState) {
        cartRepository.executeBasketRequest(giftWrap.productId, 1, null) { cartRepository.api.addProduct(it) }
    }

    fun removeGiftWrap(item: BasketItem) = itemCall(giftWrapState) { cartRepository.updateItemQuantity(item.itemId, 0) }

    /** Redeems a loyalty prize: its product goes into the basket as a Beauty Club item. */
    fun addPrize(prize: LoyaltyPrize) = itemCall(prizeState) {
        cartRepository.executeBasketRequest(prize.sku, 1, null) { cartRepository.api.addBeautyClubProduct(it) }
    }

    private fun itemCall(state: androidx.compose.runtime.MutableState<AppResult>, call: suspend () -> AppResult) {
        viewModelScope.launch {
            state.value = AppResult(loading = true)
            state.value = call()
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

    fun applyCoupon(code: String) = couponCall(applyCouponState) { basketId ->
        cartRepository.api.addCoupon(basketId, code).also { result ->
            // The entered code, in quotes, where the error's message has "%c"; an empty code just drops it.
            result.error?.let { it.message = it.message.replace("%c", if (code.isNotEmpty()) "\"" + code + "\"" else "") }
        }
    }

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

    /** Continue goes to the one-step checkout when the settings choose it, otherwise to shipping. */
    fun onContinueClick() {
        viewModelScope.launch {
            onContinueClick(if (cartRepository.shouldUseOneStepCheckout()) "one_step_checkout_screen" else "shipping_screen")
        }
    }

    /** Navigates once for each continue event. */
    fun handleContinueEvent(onContinueClick: (String) -> Unit) {
        val route = continueEvent.value ?: return
        continueEvent.value = null
        onContinueClick(route)
    }
}
