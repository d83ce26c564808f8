@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package checkout

import address.AddressRepository
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.BeginCheckoutEventParams
import androidx.lifecycle.viewModelScope
import auth2.AuthenticationEvent as AuthEvent
import auth2.AuthRepository
import app.basket3.BasketRepository
import app.basket3.FreeShippingRepository
// The use cases the code names by merged classes (R8) are the built classes that do their jobs.
import app.basket3.BasketRepository as FeedbackHolder
import app.basket3.BasketRepository as PipelineNode
import app.basket3.BasketRepository as TaggedWrapper
import app.giftwrap.GiftWrapRepository as ConfigHolder
import app.membership.MembershipStateHolder
import app.checkout.LoyaltyChecker
import shop.model.AppResult
import shop.model.Basket
import app.basket.items
import app.loyalty.IsNewLoyaltyEnabledUseCase
import promotion.PromotionClickRepository
import app.payment.CheckoutRepository as TaggedDispatcher
import app.basket3.FreeShippingRepository as TaggedDelegate
import app.analytics5.ImpressionTracker
import app.scroll.UiState
import unnamed.ComposeSupport
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import wishlist.WishlistDelegate as BrandsStore
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableState
import app.basket3.toBasket
import app.snackbar.SnackbarController
import shop.model.BasketItem
import shop.model.Coupon
import shop.model.GiftWrapProduct
import shop.model.LoyaltyPrize
import wishlist.WishlistAction

/**
 * Basket screen state. Each UI section has its own state holder, all starting empty and not
 * loading.
 */
class BasketViewModel2(
	val basketRepository: BasketRepository,
	val basketMessageRepository: FreeShippingRepository,
	val updateBasketUseCase: FeedbackHolder,
	val addressRepository: AddressRepository,
	val showcaseUseCase: TaggedDelegate,
	val shippingRepository: TaggedDispatcher,
	val loyaltyRepository: MembershipStateHolder,
	isLoyaltyEnabledUseCase: LoyaltyChecker,
	isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase,
	val promotionClickRepository: PromotionClickRepository,
	val giftWrapRepository: ConfigHolder,
	val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
	val addCouponUseCase: TaggedWrapper,
	val analyticsService: AnalyticsTracker,
	authenticationLocalDataSource: AuthRepository,
	val shouldUseOneStepCheckoutUseCase: PipelineNode,
	val wishlistDelegate: BrandsStore
) : BasketViewModel(
	basketRepository
) {

	var pendingUpdateId: Long? = null

	/**
	 * Read once at construction, so later changes to the flag are not picked up.
	 */
	val isLoyaltyEnabled: Boolean = isLoyaltyEnabledUseCase.isLoyaltyEnabled()
	val basketDerivedState = derivedStateOf { basketRepository.basket.value }
	val authState = authenticationLocalDataSource.authState
	override val basketState = mutableStateOf(AppResult())
	val isProcessing = mutableStateOf(false)
	val loyaltyUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val deliveryResultState = mutableStateOf(AppResult())
	val itemUpdateState = ComposeSupport.uiStateOf(null, null, false, 7)
	val shippingUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val showcaseUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val couponUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val giftWrapUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val checkoutUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val basketUpdateUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val checkoutEnabledState = derivedStateOf(CheckoutCallback(this, 4))
	val couponCode = mutableStateOf("")
	val addressUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val promotionUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val messageUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val wishlistUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val itemRemovalState = mutableStateOf(AppResult())
	val selectedItemId = mutableStateOf("")
	val storeResultState = mutableStateOf(AppResult())
	val errorMessage = mutableStateOf<Any?>(null)
	val basketFlow = basketRepository.basketStateFlow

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
	/** Set when a quantity change succeeded (AddToCartLambda). */
	val basketUpdated = mutableStateOf(false)
	val removeItemState = mutableStateOf(AppResult())
	val applyCouponState = mutableStateOf(AppResult())
	val removeCouponState = mutableStateOf(AppResult())

	/** The route that a tap on continue leads to, until the screen has navigated. */
	val continueEvent = mutableStateOf<CheckoutDestination?>(null)

	/** The basket's first flash message, which the repository keeps as its selection. */
	val cartAlert = basketRepository.basketSelection

	/** True once the repository has taken defective items out of the basket, until the screen has said so. */
	val defectiveItemsRemoved = basketRepository.loadingStateFlow

	/**
	 * Properties are initialized in declaration order. Every holder that init touches is declared
	 * above it, and basketUpdates is created only after init has run.
	 */
	init {
		wishlistDelegate.bind(viewModelScope)
		fetchBasket(false)
		viewModelScope.launch { BasketViewModelTask(this@BasketViewModel2, 3).run() }
		authState.value
		fetchLoyaltyIfEligible()
		viewModelScope.launch { BasketViewModelTask(this@BasketViewModel2, 1).run() }
	}

	val basketUpdates = basketRepository.basketStateFlow

	/**
	 * A first load shows a loading state. A refresh keeps the current basket visible.
	 */
	fun fetchBasket(isRefreshing: Boolean) {
		if (!isRefreshing) {
			updateBasketState(AppResult(loading = true))
		}
		viewModelScope.launch { FetchBasketTask(this@BasketViewModel2, isRefreshing).run() }
		viewModelScope.launch { BasketViewModelTask(this@BasketViewModel2, 21).run() }
	}

	fun fetchLoyaltyIfEligible() {
		val user = (authState.value as AuthEvent?)?.user
		// With no user, the member check is false and nothing is fetched.
		val isMember = user?.isBeautyClubMember ?: false
		if (isLoyaltyEnabled && isMember) {
			viewModelScope.launch { BasketViewModelTask(this@BasketViewModel2, 2).run() }
		}
	}

	fun currentBasketResult(): AppResult = basketState.value as AppResult

	fun trackBeginCheckout() {
		// Without basket data no event is sent.
		val basket = currentBasketResult().data as Basket? ?: return
		val promotionParams = promotionClickRepository.getActivePromotion()
		val products = basket.items.map { it.toAnalyticsProduct(promotionParams, it.quantity) }
		// Only the first coupon is reported, and null when there are none.
		val couponCode = (basket.coupons.firstOrNull() as Coupon?)?.code
		analyticsService.track(
			AnalyticsEvent(
				AnalyticsEvent2.BEGIN_CHECKOUT,
				BeginCheckoutEventParams(value = basket.total.toDouble(), items = ArrayList(products), coupon = couponCode)
			)
		)
	}

	fun updateBasketState(result: AppResult) {
		basketState.value = result
	}

	fun updateBasketUpdateUiState(value: UiState) {
		basketUpdateUiState.value = value
	}

	fun updateCheckoutUiState(value: UiState) {
		checkoutUiState.value = value
	}

	fun onDefectiveItemsMessageShown() {
		defectiveItemsRemoved.value = false
	}

	/**
	 * Only a signed-in loyalty member has prizes: they are loaded again for each customer, and a guest has none.
	 * The wish list too, on which continue decides between the log-in and the checkout (isAvailable).
	 */
	fun onUserChanged(userId: String?) {
		viewModelScope.launch { wishlistDelegate.load() }
		if (userId == null) {
			prizesState.value = AppResult()
			return
		}
		fetchLoyaltyIfEligible()
	}

	/** The item goes to the wish list and out of the basket. */
	fun moveToWishlist(item: BasketItem) = itemCall(moveToWishlistState) {
		wishlistDelegate.change(WishlistAction.ADD, item.productId)
		basketRepository.updateItemQuantity(item.itemId, 0)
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

	/** Wraps the order: the gift wrap goes into the basket as an item. */
	fun addGiftWrap(giftWrap: GiftWrapProduct) = itemCall(addGiftWrapState) {
		basketRepository.executeBasketRequest(giftWrap.productId, 1, null) { basketRepository.api.addProduct(it) }
	}

	fun removeGiftWrap(item: BasketItem) = itemCall(removeGiftWrapState) { basketRepository.updateItemQuantity(item.itemId, 0) }

	/** Redeems a loyalty prize: its product goes into the basket as a Beauty Club item. */
	fun addPrize(prize: LoyaltyPrize) = itemCall(addPrizeItemState) {
		basketRepository.executeBasketRequest(prize.sku, 1, null) { basketRepository.api.addBeautyClubProduct(it) }
	}

	private fun itemCall(state: MutableState<AppResult>, call: suspend () -> AppResult) {
		viewModelScope.launch {
			state.value = AppResult(loading = true)
			state.value = call()
		}
	}

	/** A line's quantity changes through the code's AddToCartLambda (its state is itemUpdateState). */
	fun updateQuantity(item: BasketItem, quantity: Int) {
		viewModelScope.launch { AddToCartLambda(basketRepository, this@BasketViewModel2)(this, QuantityChange(item.itemId, quantity)) }
	}

	/** An item goes when its quantity becomes zero. */
	fun removeItem(item: BasketItem) = itemCall(removeItemState) { basketRepository.updateItemQuantity(item.itemId, 0) }

	fun applyCoupon(code: String) = couponCall(applyCouponState) { basketId ->
		basketRepository.api.addCoupon(basketId, code).also { result ->
			// The entered code, in quotes, where the error's message has "%c"; an empty code just drops it.
			result.error?.let { it.message = it.message.replace("%c", if (code.isNotEmpty()) "\"" + code + "\"" else "") }
		}
	}

	fun removeCoupon(coupon: Coupon) = couponCall(removeCouponState) { basketRepository.api.removeCoupon(it, coupon.couponId) }

	/** A coupon change answers with the whole basket, which becomes the screen's basket. */
	private fun couponCall(state: MutableState<AppResult>, call: suspend (String) -> AppResult) {
		viewModelScope.launch {
			state.value = AppResult(loading = true)
			val basketId = (currentBasketResult().data as Basket?)?.basketId ?: basketRepository.getBasketId()
			if (basketId == null) {
				state.value = AppResult(error = shop.model.AppError(details = "[BasketViewModel] Basket not found"))
				return@launch
			}
			val result = call(basketId)
			val updated = (result.data as app.basket3.BasketResponse?)?.toBasket(false)
			if (updated != null) basketRepository.basketStateFlow.value = AppResult(updated)
			state.value = if (updated != null) AppResult(updated) else result
		}
	}

	/**
	 * Continue goes to the route checkLoyaltyEligibility chooses (a guest to the log-in, the one-step
	 * checkout when the settings choose it, otherwise shipping); a basket that lost web-exclusive products on its
	 * recalculation stays, with that error.
	 */
	fun onContinueClick() {
		viewModelScope.launch {
			validateBasketState.value = AppResult(loading = true)
			validateBasketState.value = updateBasketUseCase.checkExclusiveProducts()
			if (validateBasketState.value.error != null) return@launch
			trackBeginCheckout()
			val route = checkoutRoute()
			continueEvent.value = route.destination
		}
	}

	private suspend fun checkoutRoute(): CheckoutRoute =
		suspendCoroutineUninterceptedOrReturn<Any?> { checkLoyaltyEligibility(this, it as ContinuationImpl) } as CheckoutRoute

	/** Navigates once for each continue event. */
	fun handleContinueEvent(onContinueClick: (CheckoutDestination) -> Unit) {
		val route = continueEvent.value ?: return
		continueEvent.value = null
		onContinueClick(route)
	}

	companion object {
		// Decides which checkout route to take; may suspend while asking for the one-step checkout flag.
		@JvmStatic
		fun checkLoyaltyEligibility(viewModel: BasketViewModel2, continuation: ContinuationImpl): Any? {
			// A flagged BasketStateContinuation is a resumption and is reused. Anything else is
			// wrapped as the caller.
			val stateContinuation: BasketStateContinuation =
				if (continuation is BasketStateContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
					// Clearing the flag leaves label at 0 or 1 for the dispatch below.
					continuation.label -= Int.MIN_VALUE
					continuation
				} else {
					BasketStateContinuation(viewModel, continuation)
				}
			var outcome = stateContinuation.result
			val suspended = COROUTINE_SUSPENDED
			when (stateContinuation.label) {
				0 -> {
					if (outcome is Result.Failure) {
						throw outcome.exception
					}
					// Returns without suspending, so the one-step flag is never requested.
					if (!viewModel.wishlistDelegate.isAvailable()) {
						return NoCheckoutRoute
					}
					val oneStepCheckoutUseCase = viewModel.shouldUseOneStepCheckoutUseCase
					// Set before the call, so a resume lands in branch 1 with outcome holding the
					// flag.
					stateContinuation.label = 1
					outcome = oneStepCheckoutUseCase::shouldUseOneStepCheckout.startCoroutineUninterceptedOrReturn(stateContinuation)
					if (outcome === suspended) {
						return suspended
					}
				}

				1 -> {
					if (outcome is Result.Failure) {
						throw outcome.exception
					}
				}

				else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			// outcome is the Boolean either returned directly or delivered on resume.
			return if (outcome as Boolean) OneStepCheckoutRoute else StandardCheckoutRoute
		}
	}
}
