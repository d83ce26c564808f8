package app.checkout3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.basket3.BasketRepository
import app.brands.ActionHandler
import app.checkout.IsNewLoyaltyEnabledUseCase
import app.checkout.LoyaltyChecker
import app.checkout.api.PayPalController
import app.feedback.CheckoutUseCase
import app.feedback.FeedbackHolder
import app.membership.MembershipStateHolder
import app.order.compose.addPaymentInfoEvent
import app.order.compose.purchaseEvent
import app.payment.CheckoutRepository
import app.account2.PipelineNode
import promotion.PromotionClickRepository
import app.util3.MultiDelegate
import appsettings.SettingsRepository
import auth2.AuthRepository
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.BasketPaymentMethodOptions
import shop.model.ErrorCode
import shop.model.Order
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import shop.model.PaymentOption
import shop.model.ParcelableItem
import app.scroll.UiState

class CheckoutViewModel(
    private val getCheckoutPaymentMethodsUseCase: CheckoutUseCase,
    private val creditCardRepository: ActionHandler,
    private val placeOrderUseCase: CheckoutUseCase,
    private val addVoucherUseCase: MultiDelegate,
    private val checkoutRepository: CheckoutRepository,
    private val basketRepository: BasketRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val authorizePaymentUseCase: CheckoutUseCase,
    private val forceBasketRecalculationUseCase: FeedbackHolder,
    private val analyticsService: AnalyticsTracker,
    private val vtexAnalyticsRepository: PipelineNode,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase,
    val loyaltyRepository: MembershipStateHolder,
    private val payPalHolder: PayPalHolder,
    private val paypalPaymentHandler: PayPalController,
    private val appSettingsRepository: SettingsRepository,
    private val installmentsUseCase: CheckoutUseCase,
    authenticationLocalDataSource: AuthRepository
) : ViewModel() {

    var items: List<Any>? = null
    var selectedPayment: ParcelableItem? = null

    /**
     * This is evaluated once, when the view model is created.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()
    private val _paymentMethods = mutableStateOf(UiState())
    private val _creditCardBrands = mutableStateOf(UiState())
    private val _voucherState = mutableStateOf<UiState?>(null)
    private val _installments = mutableStateOf(false)
    private val _result = mutableStateOf(UiState())
    val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)
    private val _placedOrderResult = mutableStateOf(UiState())
    private val _payPalSource = paypalPaymentHandler.state
    private val _removeVoucher = mutableStateOf(UiState())
    private val _addVoucher = mutableStateOf(UiState())
    private val _redeemLoyalty = mutableStateOf<UiState?>(null)
    private val _firstLoad = mutableStateOf(UiState(loading = true))
    /**
     * This is read once at construction, so later authentication changes are not reflected.
     */
    private val _allowNullLoyalty = authenticationLocalDataSource.authenticationState.value?.user?.optInLoyalty ?: false
    private val _lastAuthorizationError: MutableState<PaymentMethod?> = mutableStateOf(null)
    private val _getCheckoutVouchersUseCase = mutableStateOf<UiState?>(null)
    /**
     * This exposes the private PayPal flow as a callback that takes no arguments.
     */
    val singleLiveEvent: () -> Unit = { startPayPalPayment() }

    init {
        getPaymentMethods()
        viewModelScope.launch {
            // Every basket emission starts a new recalculation, including the first value the flow
            // delivers.
            basketRepository.basketStateFlow.collect {
                recalculateBasket()
            }
        }
        getInstallments()
    }

    private suspend fun authorizeAndPlaceOrder(order: Order?) {
        val authorizationResult = authorizePaymentUseCase.submitCheckout(order)
        val paymentAuth = authorizationResult.data as Order?

        // Authorization succeeds only when no payment reports an error
        val isAuthorizationSuccess =  paymentAuth?.let {
                paymentAuth.paymentInfo?.none { it.authorizationStatus == PaymentAuthStatus.Error }
            } ?: false

        // On failure the selected option's method is kept so the UI can flag it; any success
        // clears it, so only the latest attempt is reflected.
        _lastAuthorizationError.value = (if (isAuthorizationSuccess) null else getSelectedCard()?.method)

        if (isAuthorizationSuccess){
            paymentAuth?.let { authorizedOrder ->
                analyticsService.track(authorizedOrder.purchaseEvent(promotionClickRepository.activePromotion))
                // The promotion is cleared once the purchase is tracked, so a later order is not
                // attributed to the same click.
                promotionClickRepository.promotion.value = null
                promotionClickRepository.clickTime.value = null

                // This runs in its own coroutine so order tracking does not delay publishing the
                // result below. It receives the order passed in, not the authorized one.
                viewModelScope.launch { vtexAnalyticsRepository.trackOrder(order) }

                loyaltyRepository.ensureRefreshing()
            }
        }

        // The authorization response is published whether it succeeded or not, and only after the
        // purchase analytics above have run.
        setPlacedOrderResult(
            UiState(
                authorizationResult.data,
                authorizationResult.error,
                authorizationResult.loading
            )
        )
    }

    /**
     * This clears the placed-order and voucher-removal results and the PayPal state, so a new
     * checkout attempt starts clean.
     */
    fun resetState() {
        setPlacedOrderResult(UiState())
        _removeVoucher.value = UiState()
        paypalPaymentHandler.reset()
    }

    fun getPaymentMethods() {
        viewModelScope.launch {
            // Only the loading flag is set, so the previous data and error stay visible while the
            // new request runs.
            _paymentMethods.value = getPaymentMethodsState().copy(loading = true)
            val paymentOptionsResponse = getCheckoutPaymentMethodsUseCase.getPaymentOptions()
            val paymentOptions =
                (paymentOptionsResponse.data as BasketPaymentMethodOptions?)?.options
            if (!paymentOptions.isNullOrEmpty()) {
                // The first option is preselected, but only when the list is non-empty. A null or
                // empty response leaves the previous selection unchanged.
                this@CheckoutViewModel.selectedPaymentOption.value = paymentOptions[0]

                // Card brands are fetched only when credit card is among the offered methods.
                if (paymentOptions.any { it.method == PaymentMethod.CREDIT_CARD }) {
                    getCrediCardBrand()
                }
            }
            _paymentMethods.value = UiState(
                paymentOptionsResponse.data,
                paymentOptionsResponse.error,
                paymentOptionsResponse.loading
            )
        }
    }

    private fun getCrediCardBrand() {
        viewModelScope.launch {
            _creditCardBrands.value = _creditCardBrands.value.copy(loading = true)
            val crediCardResponse = creditCardRepository.fetchAuthorizedBrand()
            _creditCardBrands.value = UiState(
                crediCardResponse.data,
                crediCardResponse.error,
                crediCardResponse.loading
            )
        }
    }

    fun getPaymentMethodsState(): UiState = _paymentMethods.value

    fun getSelectedCard(): PaymentOption? {
        return selectedPaymentOption.value
    }

    fun placeOrder(basket: ParcelableItem?) {
        viewModelScope.launch {
            val orderResponse = placeOrderUseCase.placeOrder(basket)
            if (orderResponse.error != null) {
                setPlacedOrderResult(
                    UiState(
                        orderResponse.data,
                        orderResponse.error,
                        orderResponse.loading
                    )
                )
            } else {
                val order = orderResponse.data as Order?
                if (order != null) {
                    analyticsService.track(order.addPaymentInfoEvent(promotionClickRepository.activePromotion))
                    // addPaymentInfo is tracked before authorization, so it is recorded even when
                    // authorization later fails.
                    authorizeAndPlaceOrder(order)
                }
            }
        }
    }

    fun setResult(result: UiState) {
        _result.value = result
    }

    private fun setPlacedOrderResult(result: UiState) {
        _placedOrderResult.value = result
    }

    private fun recalculateBasket() {
        viewModelScope.launch {
            forceBasketRecalculationUseCase.basketRepository.recalculateBasket()
        }
    }

    fun placeOrderWithInstallments() {
        viewModelScope.launch {
            // Loading is shown before the prepaid order request, which can take a while.
            setPlacedOrderResult(UiState(loading = true))
            val result = placeOrderUseCase.placePrepaidOrder()
            val order = result.data as Order?

            if (result.error != null) {
                setPlacedOrderResult(
                    UiState(
                        result.data,
                        result.error,
                        result.loading
                    )
                )
            } else if (order != null) {
                analyticsService.track(order.addPaymentInfoEvent(promotionClickRepository.activePromotion))
                authorizeAndPlaceOrder(order)
            }
        }
    }

    private fun getInstallments() {
        viewModelScope.launch {
            _getCheckoutVouchersUseCase.value = UiState(loading = true)
            val installmentsResponse = installmentsUseCase.getBasketVouchers()
            _getCheckoutVouchersUseCase.value = UiState(
                installmentsResponse.data,
                installmentsResponse.error,
                installmentsResponse.loading
            )
        }
    }

    private fun startPayPalPayment() {
        viewModelScope.launch {
            val paymentMethod = selectedPayment
            // With no selected payment there is nothing to attach, so a PayPal error is reported
            // and no order is created.
            if (paymentMethod == null) {
                paypalPaymentHandler.setState(AppError(ErrorCode.PayPalPayment))
            } else {
                val orderResponse = checkoutRepository.createPayPalOrder()
                val order = orderResponse.data as Order?
                if (order != null) {
                    // The payment must be attached to the created order before authorization,
                    // which reads the order's payment info.
                    checkoutRepository.attachPayment(order.orderNumber, paymentMethod)
                    analyticsService.track(order.addPaymentInfoEvent(promotionClickRepository.activePromotion))
                    authorizeAndPlaceOrder(order)
                } else {
                    // When no order is created, the raw response, including its error, is handed
                    // to the PayPal handler rather than to the placed-order result.
                    paypalPaymentHandler.paymentResult.value = orderResponse
                }
            }
        }
    }
}
