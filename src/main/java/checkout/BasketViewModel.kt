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
import app.snackbar.SnackbarController
import auth2.AuthRepository
import kotlinx.coroutines.flow.StateFlow
import wishlist.WishlistAction
import wishlist.WishlistDelegate

open class BasketViewModel internal constructor(
    basketRepository: BasketRepository,
    private val freeShippingRepository: FreeShippingRepository,
    private val giftWrapApi: GiftWrapApi,
    private val customerDataSource: CustomerHttpDataSource,
    /** The items' wish-list heart and "move to the wish list". */
    val wishlistDelegate: WishlistDelegate,
) : ViewModel() {

    val cartRepository: BasketRepository = basketRepository

    /** The repository's basket, as snapshot state the screen reads. */
    private val basket = mutableStateOf(AppResult(loading = true))

    /** The free-shipping offer (shop.model.FreeShippingInfo), the gift wraps and the customer's loyalty prizes. */
    val freeShippingState = mutableStateOf(AppResult())
    val giftWrapsState = mutableStateOf(AppResult())
    val prizesState = mutableStateOf(AppResult())
    val addGiftWrapState = mutableStateOf(AppResult())
    val removeGiftWrapState = mutableStateOf(AppResult())
    val addPrizeItemState = mutableStateOf(AppResult())

    /** Prize redemption other than adding its item; no call of the build sets it (prizes go in as items). */
    val redeemPrizeState = mutableStateOf(AppResult())
    val moveToWishlistState = mutableStateOf(AppResult())

    /** The continue's check of the basket (web-exclusive products taken out) before checkout. */
    val validateBasketState = mutableStateOf(AppResult())

    /** The signed-in customer's session (null user for a guest). */
    val sessionState: StateFlow<auth2.AuthenticationEvent?> = (customerDataSource.delegate as AuthRepository).authStateFlow

    /** The basket's first flash message, which the repository keeps as its selection. */
    val cartAlert = cartRepository.basketSelection

    /** True once the repository has taken defective items out of the basket, until the screen has said so. */
    val defectiveItemsRemoved = cartRepository.loadingStateFlow

    init {
        wishlistDelegate.bind(viewModelScope)
        viewModelScope.launch {
            cartRepository.basketStateFlow.collect { result -> result?.let { basket.value = it } }
        }
        viewModelScope.launch {
            freeShippingState.value = freeShippingRepository.loadFreeShipping(false) ?: AppResult()
            giftWrapsState.value = cartRepository.api.requestWrapper.execute { giftWrapApi.loadGiftWraps() }
        }
    }

    fun onDefectiveItemsMessageShown() {
        defectiveItemsRemoved.value = false
    }

    /** Only a signed-in customer has prizes: they are loaded again for each customer, and a guest has none. */
    fun onUserChanged(userId: String?) {
        if (userId == null) {
            prizesState.value = AppResult()
            return
        }
        viewModelScope.launch {
            prizesState.value = cartRepository.api.requestWrapper.execute { customerDataSource.loadLoyaltyPrizes(false) }
        }
    }

    /** The item goes to the wish list and out of the basket. */
    fun moveToWishlist(item: BasketItem) = itemCall(moveToWishlistState) {
        wishlistDelegate.change(WishlistAction.ADD, item.productId)
        cartRepository.updateItemQuantity(item.itemId, 0)
    }

    /** The wish list's last change, once its list is read again: "added" or "removed". */
    fun showWishlistResult(snackbarController: SnackbarController, addedMessage: String, removedMessage: String) {
        val state = wishlistDelegate.wishlistState()
        if (state.loading) return
        state.error?.let { snackbarController.showError(it.message); return }
        when (wishlistDelegate.lastAction()) {
            WishlistAction.ADD -> snackbarController.showSuccess(addedMessage)
            WishlistAction.REMOVE -> snackbarController.showSuccess(removedMessage)
            null -> Unit
        }
    }

    /**
     * What is still missing for free shipping: the offer's minimum less the basket's subtotal; zero
     * once the basket reaches it, null without an offer.
     */
    fun missingForFreeShipping(basket: Basket): Float? =
        (freeShippingState.value.data as FreeShippingInfo?)?.missingFor(basket)

    /** Wraps the order: the gift wrap goes into the basket as an item. */
    fun addGiftWrap(giftWrap: GiftWrapProduct) = itemCall(addGiftWrapState) {
        cartRepository.executeBasketRequest(giftWrap.productId, 1, null) { cartRepository.api.addProduct(it) }
    }

    fun removeGiftWrap(item: BasketItem) = itemCall(removeGiftWrapState) { cartRepository.updateItemQuantity(item.itemId, 0) }

    /** Redeems a loyalty prize: its product goes into the basket as a Beauty Club item. */
    fun addPrize(prize: LoyaltyPrize) = itemCall(addPrizeItemState) {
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

    /**
     * Continue goes to the one-step checkout when the settings choose it, otherwise to shipping; a
     * basket that lost web-exclusive products on its recalculation stays, with that error.
     */
    fun onContinueClick() {
        viewModelScope.launch {
            validateBasketState.value = AppResult(loading = true)
            validateBasketState.value = cartRepository.checkExclusiveProducts()
            if (validateBasketState.value.error != null) return@launch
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

/** The offer's minimum less the basket's subtotal; zero once the basket reaches it. */
fun FreeShippingInfo.missingFor(basket: Basket): Float = maxOf(minimumValue - basket.subtotal, 0f)
