/*
 * Holds the checkout screen's state in Compose mutable state: the basket load result, a pending
 * checkout function, the place-order result and a pending finalize order. Construction runs
 * loadCheckout, which launches task 0, and then launches task 1. Both tasks are scoped to the view
 * model, so they end when it is cleared.
 */
package app.basket2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import app.checkout.LoyaltyChecker
import app.feedback.CheckoutUseCase
import app.feedback.FeedbackHolder
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.payment.CheckoutRepository
import app.shipping.IsShippingMethodCarriedOverUseCase
import auth2.AuthRepository
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Basket

/**
 * View model of the checkout screen: loads the checkout and holds the state of the order placement.
 */
class CheckoutViewModel2(
    val basketRepository: BasketRepository,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase,

    val checkoutRepository: CheckoutRepository,
    val placeOrderUseCase: CheckoutUseCase,
    val forceBasketRecalculationUseCase: FeedbackHolder,
    val checkoutOrderAuthorizer: CheckoutRepository,
    val isShippingMethodCarriedOverUseCase: IsShippingMethodCarriedOverUseCase,
    authenticationLocalDataSource: AuthRepository,
) : ViewModel() {

    /**
     * Starts in loading, so the first read shows a spinner before any task has run.
     */
    internal val state = mutableStateOf(AppResult<Basket>(isLoading = true))

    internal val pendingState = mutableStateOf<LoadCheckoutFunction?>(null)

    /**
     * Evaluated once at construction and never refreshed.
     */
    val isLoyaltyEnabled: Boolean = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    /**
     * Reads the current auth event once. It is false when there is no event, no user or no opt-in
     * value.
     */
    val isNewLoyaltyEnabled: Boolean =
        (authenticationLocalDataSource.authStateFlow.value)?.user?.optInLoyalty ?: false

    /**
     * Starts as an empty non-null result, which is a different state from null.
     */
    private val placeOrderState =
        mutableStateOf<AppResult<*>?>(AppResult<Any>())

    internal val pendingOrderState = mutableStateOf<FinalizeOrder?>(null)

    init {
        loadCheckout()
        viewModelScope.launch { loadCheckoutTask(1) }
    }

    /**
     * Resets to loading synchronously, so the UI shows loading before the launched task produces
     * anything.
     */
    fun loadCheckout() {
        state.value = AppResult(isLoading = true)
        viewModelScope.launch { loadCheckoutTask(0) }
    }

    val result: AppResult<Basket>
        get() = state.value

    fun getPlaceOrderState(): AppResult<*>? = placeOrderState.value

    fun setPlaceOrderState(value: AppResult<*>?) {
        placeOrderState.value = value
    }

}
