@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout

import address.AddressRepository
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.BeginCheckoutEventParams
import androidx.lifecycle.viewModelScope
import auth.AuthEvent
import auth2.AuthRepository
import app.basket3.BasketRepository
import app.basket3.FreeShippingRepository
import app.feedback.FeedbackHolder
import app.account2.PipelineNode
import app.address2.TaggedWrapper
import app.camera.DispatchFunction
import app.flow3.FlowLiveDataFactory
import giftwrap.ConfigHolder
import app.membership.MembershipStateHolder
import app.checkout.LoyaltyChecker
import shop.model.AppResult
import shop.model.Basket
import newloyalty.IsNewLoyaltyEnabledUseCase
import promotion.PromotionClickRepository
import app.core.TaggedDispatcher
import app.result.TaggedDelegate
import app.analytics5.ImpressionTracker
import stateutil.StringFormat
import tasks.SharedTask
import app.scroll.UiState
import unnamed.ComposeSupport
import app.basket.viewmodel.BrandsStore
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Basket screen state. Each UI section has its own state holder, all starting empty and not
 * loading.
 */
class BasketViewModel2(
	basketRepository: BasketRepository,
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
	val basketDerivedState = q2.c_2.h(DispatchFunction(basketRepository, 3))
	val authState = authenticationLocalDataSource.authState
	val basketState = StringFormat.resultStateOf(null, null, false, 7)
	val isProcessing = q2.c_2.l(false)
	val loyaltyUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val deliveryResultState = StringFormat.resultStateOf(null, null, false, 7)
	val itemUpdateState = ComposeSupport.uiStateOf(null, null, false, 7)
	val shippingUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val showcaseUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val couponUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val giftWrapUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val checkoutUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val basketUpdateUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val checkoutEnabledState = q2.c_2.h(CheckoutCallback(this, 4))
	val couponCode = q2.c_2.l("")
	val addressUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val promotionUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val messageUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val wishlistUiState = ComposeSupport.uiStateOf(null, null, false, 7)
	val itemRemovalState = StringFormat.resultStateOf(null, null, false, 7)
	val selectedItemId = q2.c_2.l("")
	val storeResultState = StringFormat.resultStateOf(null, null, false, 7)
	val errorMessage = q2.c_2.l<Any?>(null)
	val basketFlow = basketRepository.basketFlow

	/**
	 * Properties are initialized in declaration order. Every holder that init touches is declared
	 * above it, and basketUpdates is created only after init has run.
	 */
	init {
		wishlistDelegate.attach(viewModelScope)
		fetchBasket(false)
		wn.h0_2.q(viewModelScope, null, null, BasketViewModelTask(this, null, 3), 3)
		authState.value
		fetchLoyaltyIfEligible()
		wn.h0_2.q(viewModelScope, null, null, BasketViewModelTask(this, null, 1), 3)
	}

	val basketUpdates = FlowLiveDataFactory.create(viewModelScope, BasketFlowTask(basketRepository, this, null))

	/**
	 * A first load shows a loading state. A refresh keeps the current basket visible.
	 */
	fun fetchBasket(isRefreshing: Boolean) {
		if (!isRefreshing) {
			updateBasketState(AppResult(null, null, true, 3))
		}
		wn.h0_2.q(viewModelScope, null, null, FetchBasketTask(this, isRefreshing, null), 3)
		wn.h0_2.q(viewModelScope, null, null, SharedTask(this, null, 21), 3)
	}

	fun fetchLoyaltyIfEligible() {
		val user = (authState.value as AuthEvent?)?.user
		// With no user, the member check is false and nothing is fetched.
		val isMember = user?.isLoyaltyMember() ?: false
		if (isLoyaltyEnabled && isMember) {
			wn.h0_2.q(viewModelScope, null, null, BasketViewModelTask(this, null, 2), 3)
		}
	}

	fun currentBasketResult(): AppResult = basketState.value as AppResult

	fun trackBeginCheckout() {
		// Without basket data no event is sent.
		val basket = currentBasketResult().data as Basket? ?: return
		val promotionParams = promotionClickRepository.getPromotionParams()
		val products = basket.items.map { toAnalyticsProduct(it, promotionParams, it.quantity) }
		// Only the first coupon is reported, and null when there are none.
		val couponCode = basket.coupons.firstOrNull()?.code
		analyticsService.track(
			AnalyticsEvent(
				AnalyticsEvent2.BEGIN_CHECKOUT,
				BeginCheckoutEventParams(basket.total, products, couponCode)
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
					outcome = oneStepCheckoutUseCase.shouldUseOneStepCheckout(stateContinuation)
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
