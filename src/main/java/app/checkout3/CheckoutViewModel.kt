package app.checkout3

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.basket3.BasketRepository
import app.payment.CreditCardRepository as ActionHandler
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.checkout.LoyaltyChecker
import app.checkout.api.PayPalController
import app.checkout3.CheckoutHolder as PayPalHolder
import app.feedback.CheckoutUseCase
import app.basket3.BasketRepository as FeedbackHolder
import app.membership.MembershipStateHolder
import app.order.compose.addPaymentInfoEvent
import app.order.compose.purchaseEvent
import app.payment.CardInputState
import app.payment.CheckoutRepository
import app.analytics3.VtexAnalyticsRepository as PipelineNode
import promotion.PromotionClickRepository
import app.payment.CheckoutRepository as MultiDelegate
import appsettings.SettingsRepository
import auth2.AuthRepository
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.Environment
import com.paypal.android.paypalwebpayments.PayPalPresentAuthChallengeResult
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFinishStartResult
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import shop.model.Basket
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.CreditCardPayment
import shop.model.CreditCardPaymentMethodInput
import shop.model.CustomerCreditCard
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.OxxoPaymentMethodInput
import shop.model.PaypalPaymentMethodInput
import shop.model.Voucher
import shop.model.VoucherPaymentMethodInput
import shop.model.AppError
import shop.model.AppResult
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
    internal val addVoucherUseCase: MultiDelegate,
    internal val checkoutRepository: CheckoutRepository,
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

    var items: List<*>? = null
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
    private val _allowNullLoyalty = authenticationLocalDataSource.authState.value?.user?.optInLoyalty ?: false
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
        val authorizationResult = authorizePaymentUseCase.submitCheckout(order!!)
        val paymentAuth = authorizationResult.data as Order?

        // Authorization succeeds only when no payment reports an error
        val isAuthorizationSuccess =  paymentAuth?.let {
                paymentAuth.paymentInfo?.none { it.authorizationStatus == PaymentAuthStatus.Error }
            } ?: false

        // On failure the selected option's method is kept so the UI can flag it; any success
        // clears it, so only the latest attempt is reflected.
        _lastAuthorizationError.value = (if (isAuthorizationSuccess) null else getSelectedCard()?.type)

        if (isAuthorizationSuccess){
            paymentAuth?.let { authorizedOrder ->
                analyticsService.track(purchaseEvent(authorizedOrder, promotionClickRepository.getActivePromotion()))
                // The promotion is cleared once the purchase is tracked, so a later order is not
                // attributed to the same click.
                promotionClickRepository.promotion.value = null
                promotionClickRepository.clickTime.value = null

                // The ads' order tracking (PipelineNode.trackOrder, launched here with the order passed in) is in no
                // file, and what it sends can't be read from the code: left out.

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
                if (paymentOptions.any { it.type == PaymentMethod.CREDIT_CARD }) {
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

    fun getCrediCardBrand() {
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
            val orderResponse = placeOrderUseCase.placeOrder(basket!!)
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
                    analyticsService.track(addPaymentInfoEvent(order, promotionClickRepository.getActivePromotion()))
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
            forceBasketRecalculationUseCase.checkExclusiveProducts()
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
                analyticsService.track(addPaymentInfoEvent(order, promotionClickRepository.getActivePromotion()))
                authorizeAndPlaceOrder(order)
            }
        }
    }

    private fun getInstallments() {
        viewModelScope.launch {
            _getCheckoutVouchersUseCase.value = UiState(loading = true)
            val installmentsResponse = installmentsUseCase.getInstallments("")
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
                paypalPaymentHandler.postError(AppError(ErrorCode.PayPalPayment))
            } else {
                val orderResponse = checkoutRepository.createPayPalOrder()
                val order = orderResponse.data as Order?
                if (order != null) {
                    // The payment must be attached to the created order before authorization,
                    // which reads the order's payment info.
                    checkoutRepository.attachPayment(order.orderNumber, paymentMethod)
                    analyticsService.track(addPaymentInfoEvent(order, promotionClickRepository.getActivePromotion()))
                    authorizeAndPlaceOrder(order)
                } else {
                    // When no order is created, the raw response, including its error, is handed
                    // to the PayPal handler rather than to the placed-order result.
                    @Suppress("UNCHECKED_CAST")
                    (paypalPaymentHandler.state as kotlinx.coroutines.flow.MutableStateFlow<AppResult>).value = orderResponse
                }
            }
        }
    }

    // The members the code's PaymentScreen (PaymentScreenKt.kt) and its pieces read, written on it with what they do
    // that no member above does: the basket, the saved card chosen, the new card, gift certificates and the submit of
    // each payment method (PayPal opening its checkout through the app's holder, whose approved return runs
    // startPayPalPayment).

    /** The basket the payment is for, read again each time the screen starts. */
    val basketState = mutableStateOf<Basket?>(null)
    val basket: Basket? get() = basketState.value

    val placeOrderState: MutableState<UiState> get() = _placedOrderResult
    val voucherState: MutableState<UiState> get() = _addVoucher
    val removeVoucherState: MutableState<UiState> get() = _removeVoucher

    /** The screen's own errors: those of the gift certificates, added or removed. */
    val screenState = derivedStateOf { _removeVoucher.value.takeIf { it.error != null } ?: _addVoucher.value }

    /** The saved cards (creditCardRepository's), their load errors each shown once. */
    val savedCardsState: MutableState<UiState> get() = _creditCardBrands
    val errorEvents = snapshotFlow { _creditCardBrands.value.error }.filterNotNull()
    val selectedCreditCard = mutableStateOf<CreditCard?>(null)

    /** A signed-in customer, whose saved cards were listed. */
    val isAuthenticated: Boolean get() = _creditCardBrands.value.data != null

    /** The new card the add card screen handed back, and the basket's products the screen was opened with. */
    val newCard = mutableStateOf<CreditCardInput?>(null)
    val products = mutableStateOf<List<BasketProduct>?>(null)

    val options: List<PaymentOption>
        get() = (getPaymentMethodsState().data as BasketPaymentMethodOptions?)?.options.orEmpty()

    fun uiState(): UiState = getPaymentMethodsState()

    fun onRetry() = load()

    fun onEvent(event: PaymentScreenEvent) {
        when (event) {
            // Back from the add card screen or the shipping step: the basket may have changed.
            PaymentScreenEvent.OnPaymentScreenStarted -> load()
            is PaymentScreenEvent.OnAsyncCardReceived -> {
                newCard.value = event.card
                // A card just added is the one to pay with.
                if (event.card != null) selectedCreditCard.value = null
            }
            is PaymentScreenEvent.OnProductsLoaded -> products.value = event.products
        }
    }

    /** The basket read again, then its payment options (and the saved cards, when a card is offered). */
    fun load() {
        viewModelScope.launch {
            val fetched = basketRepository.fetchBasket("")
            basketState.value = (basketRepository.basketStateFlow.value?.data ?: fetched.data) as Basket?
            getPaymentMethods()
        }
    }

    /** A saved card chosen (null: the new card). */
    fun selectSavedCard(card: CreditCard?) {
        selectedCreditCard.value = card
    }

    /**
     * The screen's submit: with nothing left to pay the order is placed as it is; PayPal opens its checkout in
     * [activity]; OXXO cash pays at the store; a card pays with the security code and installments of [card] (the
     * saved card chosen, else the new one).
     */
    fun submit(card: CardInputState?, activity: ComponentActivity?) {
        val option = selectedPaymentOption.value
        val installments = card?.optionalValue?.toIntOrNull() ?: 1
        val saved = selectedCreditCard.value
        val new = newCard.value
        when {
            basket.let { it != null && it.amountDue <= 0f } -> placeOrderWithInstallments()
            option?.type == PaymentMethod.PAYPAL -> activity?.let(::payWithPayPal)
            option?.type == PaymentMethod.OXXO_CASH -> placing { placeOrder(OxxoPaymentMethodInput(option.id)) }
            option?.type == PaymentMethod.CREDIT_CARD && card != null && saved != null -> placing {
                placeOrder(
                    CustomerCreditCardPaymentMethodInput(
                        "CREDIT_CARD", CustomerCreditCard(saved.creditCardToken, card.mainField.value, saved.brand, installments)
                    )
                )
            }
            option?.type == PaymentMethod.CREDIT_CARD && card != null && new != null -> placing {
                placeOrder(
                    CreditCardPaymentMethodInput(
                        "CREDIT_CARD",
                        CreditCardPayment(
                            "", card.mainField.value, new.brand, installments, new.shouldSave, new.holderName, new.number,
                            new.expirationMonth, new.expirationYear
                        )
                    )
                )
            }
            option?.type == PaymentMethod.CREDIT_CARD && card != null ->
                setPlacedOrderResult(UiState(error = AppError(ErrorCode.InvalidCreditCardSelection)))
            else -> setPlacedOrderResult(UiState(error = AppError(ErrorCode.InvalidPaymentSelection)))
        }
    }

    /** The order placing shown as loading until placeOrder publishes its outcome. */
    private fun placing(place: () -> Unit) {
        setPlacedOrderResult(UiState(loading = true))
        place()
    }

    // The members the code's PaymentActionReference (kinds 1-4: an option chosen, a saved card chosen, a gift
    // certificate added or removed) and PaymentLoadCoroutine (CheckoutPaymentTask in the first) read.

    /** The payment option chosen (PaymentActionReference kind 1). */
    val validationState: MutableState<PaymentOption?> get() = selectedPaymentOption

    /** The saved card chosen (kind 2), whose installments are read again. */
    val installmentsState: MutableState<CreditCard?> get() = selectedCreditCard
    val isProcessing = mutableStateOf(false)

    /** A gift certificate added (PaymentLoadCoroutine kind 0) and taken off (kind 1). */
    val voucherResultState: MutableState<UiState> get() = _addVoucher
    val appliedVoucherState: MutableState<UiState> get() = _removeVoucher

    /** The installments offered: those read again for the saved card chosen, else the basket's. */
    val installmentOptions: List<*>?
        get() = (_getCheckoutVouchersUseCase.value?.data as Basket?)?.installments?.takeIf { selectedCreditCard.value != null }
            ?: basket?.installments

    val paymentRepository: CheckoutUseCase get() = installmentsUseCase

    fun updatePaymentState(state: UiState) {
        _getCheckoutVouchersUseCase.value = state
    }

    /** The basket read again after a gift certificate went on or off, and its payment options. */
    fun loadPaymentMethods() = load()

    /** A gift certificate's error, once PaymentMethodSyncCoroutine (kind 0) has shown it. */
    fun reset() {
        _addVoucher.value = UiState()
    }

    /**
     * PayPal: the PayPal payment goes onto the basket for the amount due and its token opens the PayPal checkout in
     * the browser; the returning intent (MainActivity.onNewIntent hands it to the holder's callbacks) finishes it,
     * and an approved checkout runs startPayPalPayment with the PayPal payment. A cancelled one places nothing.
     */
    fun payWithPayPal(activity: ComponentActivity) {
        viewModelScope.launch {
            setPlacedOrderResult(UiState(loading = true))
            val input = PaypalPaymentMethodInput("PayPal")
            val added = placeOrderUseCase.getPayPalToken(input)
            val token = added.data as String?
            if (added.error != null || token == null) {
                setPlacedOrderResult(UiState(error = added.error ?: AppError(ErrorCode.PayPalToken)))
                return@launch
            }
            val client = payPalHolder.client
                ?: PayPalWebCheckoutClient(activity, CoreConfig(Environment.LIVE), activity.packageName).also { payPalHolder.client = it }
            when (val started = client.start(activity, PayPalWebCheckoutRequest(token))) {
                is PayPalPresentAuthChallengeResult.Failure -> setPlacedOrderResult(UiState(error = AppError(ErrorCode.PayPalPayment)))
                is PayPalPresentAuthChallengeResult.Success -> payPalHolder.items.add(object : (Intent) -> Unit {
                    var finished = false

                    override fun invoke(intent: Intent) {
                        if (finished) return
                        val result = client.finishStart(intent, started.authState)
                        if (result == PayPalWebCheckoutFinishStartResult.NoResult) return
                        finished = true
                        val callback = this
                        // Unregistered once onNewIntent's loop over the callbacks is over.
                        viewModelScope.launch(Dispatchers.Main) {
                            payPalHolder.items.remove(callback)
                            when (result) {
                                is PayPalWebCheckoutFinishStartResult.Success -> {
                                    selectedPayment = input
                                    singleLiveEvent()
                                }
                                is PayPalWebCheckoutFinishStartResult.Canceled ->
                                    setPlacedOrderResult(UiState(error = AppError(ErrorCode.PayPalCancellation)))
                                else -> setPlacedOrderResult(UiState(error = AppError(ErrorCode.PayPalPayment)))
                            }
                        }
                    }
                })
            }
        }
    }
}
