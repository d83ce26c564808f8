package app.checkout3

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import app.core.RequestWrapper
import app.payment.CheckoutRepository
import app.feedback.CheckoutUseCase
import shop.model.BasketPaymentMethodOptions
import auth2.AuthRepository
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.Environment
import com.paypal.android.paypalwebpayments.PayPalPresentAuthChallengeResult
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutFinishStartResult
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import payment2.PaymentInstrumentApi
import payment2.PaymentInstrumentResponse
import sensor.SensorDataProvider
import shop.model.AppError
import shop.model.AppResult
import shop.model.Basket
import app.payment.CardInputState
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.CreditCardPayment
import shop.model.CreditCardPaymentMethodInput
import shop.model.OxxoPaymentMethodInput
import shop.model.CustomerCreditCard
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OrderAuthorizationInput
import shop.model.ParcelableItem
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import shop.model.PaymentOption
import shop.model.PaymentUtils
import shop.model.PaypalPaymentMethodInput
import shop.model.Voucher
import shop.model.VoucherPaymentMethodInput

/**
 * The payment step over the current basket: its payment options, the customer's saved cards, gift
 * certificates, and the order placed with the chosen payment (a new or saved card, OXXO cash,
 * PayPal through the browser switch that MainActivity's onNewIntent returns to [checkoutHolder]).
 * The steps are the code's use case, app/feedback/CheckoutUseCase: the payment goes onto the basket
 * for the amount due, the order is placed, its payment input kept until the pending payment is
 * authorized, the order read again, and the basket forgotten once no payment failed.
 */
class PaymentRouteViewModel(
    private val basketRepository: BasketRepository,
    private val checkoutRepository: CheckoutRepository,
    private val paymentInstrumentApi: PaymentInstrumentApi,
    private val authenticationLocalDataSource: AuthRepository,
    private val requestWrapper: RequestWrapper,
    val checkoutHolder: CheckoutHolder,
) : ViewModel() {

    val basketState = mutableStateOf(AppResult(loading = true))
    /** The payment options as a List<PaymentOption>. */
    val optionsState = mutableStateOf(AppResult(loading = true))
    val selectedOption = mutableStateOf<PaymentOption?>(null)
    /** The saved cards (payment2.PaymentInstrumentResponse) of a signed-in customer; empty for a guest. */
    val savedCardsState = mutableStateOf(AppResult())
    val selectedSavedCard = mutableStateOf<PaymentInstrumentResponse?>(null)
    val savedCardSecurityCode = mutableStateOf("")
    /** The number of installments a saved card pays in, one of the basket's installment options. */
    val installments = mutableStateOf(1)
    val voucherState = mutableStateOf(AppResult())
    /** The placed order once it is placed and paid for, or the error that stopped it. */
    val placeOrderState = mutableStateOf(AppResult())

    val basket: Basket? get() = basketState.value.data as Basket?

    /** The code's checkout use case: payment options, the order placed and its payment authorized. */
    private val checkoutUseCase = CheckoutUseCase(basketRepository, checkoutRepository)

    @Suppress("UNCHECKED_CAST")
    val options: List<PaymentOption> get() = optionsState.value.data as List<PaymentOption>? ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    val savedCards: List<PaymentInstrumentResponse> get() = savedCardsState.value.data as List<PaymentInstrumentResponse>? ?: emptyList()

    init {
        load()
    }

    // The members the code's PaymentScreen (PaymentScreenKt.kt) reads.
    /** The new card the add card screen handed back. */
    val newCard = mutableStateOf<CreditCardInput?>(null)
    /** The basket's products the screen was opened with. */
    val products = mutableStateOf<List<BasketProduct>?>(null)
    /** A signed-in customer, whose saved cards are offered. */
    val isAuthenticated = mutableStateOf(false)
    /** The saved cards' load errors, each shown once (handleSavedCardsErrorEvent). */
    val errorEvents = MutableSharedFlow<AppError>(extraBufferCapacity = 1)
    /** The screen's own errors, shown as they come: those of the gift certificates. */
    val screenState get() = voucherState

    /** The payment options' state, which the screen's content waits for. */
    fun uiState(): AppResult = optionsState.value

    fun onRetry() = load()

    fun onEvent(event: PaymentScreenEvent) {
        when (event) {
            // Back from the add card screen or the shipping step: the basket may have changed.
            PaymentScreenEvent.OnPaymentScreenStarted -> viewModelScope.launch { refreshBasket() }
            is PaymentScreenEvent.OnAsyncCardReceived -> {
                newCard.value = event.card
                // A card just added is the one to pay with.
                if (event.card != null) selectedSavedCard.value = null
            }
            is PaymentScreenEvent.OnProductsLoaded -> products.value = event.products
        }
    }

    /** The saved cards as the screen shows them. */
    val savedCreditCards: List<CreditCard>
        get() = savedCards.map {
            val card = it.paymentCard
            CreditCard(
                it.paymentInstrumentId ?: "", card?.creditCardToken ?: "", card?.numberLastDigits ?: card?.maskedNumber?.takeLast(4) ?: "",
                card?.holder ?: "", card?.expirationMonth ?: 0, card?.expirationYear ?: 0, card?.cardType ?: ""
            )
        }

    val selectedCreditCard: CreditCard?
        get() = selectedSavedCard.value?.let { selected -> savedCreditCards.firstOrNull { it.id == selected.paymentInstrumentId } }

    /** A saved card chosen (null: the new card). */
    fun selectSavedCard(card: CreditCard?) {
        selectedSavedCard.value = card?.let { chosen -> savedCards.firstOrNull { it.paymentInstrumentId == chosen.id } }
    }

    /**
     * The screen's submit: with nothing left to pay the order is placed as it is; PayPal opens its
     * checkout in [activity]; OXXO cash pays at the store; a card pays with the security code and
     * installments of [card] (the saved card chosen, else the new one).
     */
    fun submit(card: CardInputState?, activity: ComponentActivity?) {
        val option = selectedOption.value
        val installments = card?.optionalValue?.toIntOrNull() ?: 1
        when {
            basket.let { it != null && it.amountDue <= 0f } -> placeOrder(null)
            option?.type == PaymentMethod.PAYPAL -> activity?.let(::payWithPayPal)
            option?.type == PaymentMethod.OXXO_CASH -> placeOrder(OxxoPaymentMethodInput(option.id))
            option?.type == PaymentMethod.CREDIT_CARD && card != null -> {
                val saved = selectedSavedCard.value
                val new = newCard.value
                if (saved != null) {
                    savedCardSecurityCode.value = card.mainField.value
                    placeOrder(savedCardInput(saved, installments))
                } else if (new != null) {
                    placeOrder(
                        CreditCardPaymentMethodInput(
                            "CREDIT_CARD",
                            CreditCardPayment(
                                "", card.mainField.value, new.brand, installments, new.shouldSave, new.holderName, new.number,
                                new.expirationMonth, new.expirationYear
                            )
                        )
                    )
                } else {
                    placeOrderState.value = AppResult(error = AppError(ErrorCode.InvalidCreditCardSelection))
                }
            }
            else -> placeOrderState.value = AppResult(error = AppError(ErrorCode.InvalidPaymentSelection))
        }
    }

    fun load() {
        viewModelScope.launch {
            refreshBasket()
            optionsState.value = optionsState.value.copy(loading = true)
            val result = checkoutUseCase.getPaymentOptions()
            optionsState.value = AppResult((result.data as BasketPaymentMethodOptions?)?.options, result.error)
            // The first option is chosen until the customer picks another.
            if (selectedOption.value == null) selectedOption.value = options.firstOrNull()
            loadSavedCards()
        }
    }

    private suspend fun refreshBasket() {
        val fetched = basketRepository.fetchBasket("")
        basketState.value = basketRepository.basketStateFlow.value?.takeIf { fetched.error == null } ?: fetched
    }

    private suspend fun loadSavedCards() {
        val customerId = authenticationLocalDataSource.getAuth()?.customerId
        isAuthenticated.value = customerId != null
        if (customerId == null) return
        savedCardsState.value = requestWrapper.execute {
            paymentInstrumentApi.listPaymentInstruments(customerId, SensorDataProvider.getSensorData()).data.orEmpty()
        }
        savedCardsState.value.error?.let { errorEvents.tryEmit(it) }
    }

    fun selectOption(option: PaymentOption) {
        selectedOption.value = option
    }

    /** Pays part of the basket with the gift certificate [code], for as much as its balance covers. */
    fun addVoucher(code: String) {
        viewModelScope.launch {
            voucherState.value = AppResult(loading = true)
            val checked = checkoutRepository.validateVoucher(code)
            val voucher = checked.data as Voucher?
            if (voucher == null) {
                voucherState.value = AppResult(error = checked.error ?: AppError(ErrorCode.AddVoucherInvalidVoucher))
                return@launch
            }
            val amount = minOf(voucher.balance, basket?.amountDue ?: voucher.balance)
            voucherState.value = publish(checkoutRepository.addPaymentInstrument(VoucherPaymentMethodInput(code), amount))
        }
    }

    fun removeVoucher(paymentId: String) {
        viewModelScope.launch {
            voucherState.value = AppResult(loading = true)
            voucherState.value = publish(checkoutRepository.deleteVoucher(paymentId))
        }
    }

    /** A saved card pays with its token and the security code typed for it. */
    fun savedCardInput(card: PaymentInstrumentResponse, installments: Int = this.installments.value): ParcelableItem =
        CustomerCreditCardPaymentMethodInput(
            "CREDIT_CARD",
            CustomerCreditCard(card.paymentCard?.creditCardToken ?: "", savedCardSecurityCode.value, card.paymentCard?.cardType ?: "", installments)
        )

    /**
     * Places the order: with nothing left to pay (gift certificates cover the total) the basket is
     * ordered as it is; otherwise [input] pays the amount due first. Its pending payment is then
     * authorized with the kept input (CheckoutUseCase.submitCheckout).
     */
    fun placeOrder(input: ParcelableItem?) {
        viewModelScope.launch {
            placeOrderState.value = AppResult(loading = true)
            refreshBasket()
            val basket = basket
            if (basket == null) {
                placeOrderState.value = AppResult(error = AppError(ErrorCode.PlaceOrderBasketNotFound))
                return@launch
            }
            if (basket.amountDue > 0f && input == null) {
                placeOrderState.value = AppResult(error = AppError(ErrorCode.InvalidPaymentSelection))
                return@launch
            }
            val placed = if (input == null) checkoutUseCase.placePrepaidOrder() else checkoutUseCase.placeOrder(input)
            placeOrderState.value = submit(placed)
        }
    }

    private suspend fun submit(placed: AppResult): AppResult =
        (placed.data as Order?)?.let { checkoutUseCase.submitCheckout(it) } ?: placed

    /**
     * PayPal: the PayPal payment goes onto the basket for the amount due and its token opens the
     * PayPal checkout in the browser; the returning intent (MainActivity.onNewIntent) finishes it,
     * and an approved checkout places the order. A cancelled one places nothing.
     */
    fun payWithPayPal(activity: ComponentActivity) {
        viewModelScope.launch {
            placeOrderState.value = AppResult(loading = true)
            refreshBasket()
            val basket = basket ?: return@launch run {
                placeOrderState.value = AppResult(error = AppError(ErrorCode.PlaceOrderBasketNotFound))
            }
            val added = checkoutUseCase.getPayPalToken(PaypalPaymentMethodInput("PayPal"))
            val token = added.data as String?
            if (added.error != null || token == null) {
                placeOrderState.value = AppResult(error = added.error ?: AppError(ErrorCode.PayPalToken))
                return@launch
            }
            val client = checkoutHolder.client
                ?: PayPalWebCheckoutClient(activity, CoreConfig(Environment.LIVE), activity.packageName).also { checkoutHolder.client = it }
            when (val started = client.start(activity, PayPalWebCheckoutRequest(token))) {
                is PayPalPresentAuthChallengeResult.Failure -> placeOrderState.value = AppResult(error = AppError(ErrorCode.PayPalPayment))
                is PayPalPresentAuthChallengeResult.Success -> checkoutHolder.items.add(object : (Intent) -> Unit {
                    var finished = false

                    override fun invoke(intent: Intent) {
                        if (finished) return
                        val result = client.finishStart(intent, started.authState)
                        if (result == PayPalWebCheckoutFinishStartResult.NoResult) return
                        finished = true
                        val callback = this
                        // Unregistered once onNewIntent's loop over the callbacks is over.
                        viewModelScope.launch(Dispatchers.Main) {
                            checkoutHolder.items.remove(callback)
                            onPayPalResult(result)
                        }
                    }
                })
            }
        }
    }

    private fun onPayPalResult(result: PayPalWebCheckoutFinishStartResult) {
        viewModelScope.launch {
            placeOrderState.value = when (result) {
                is PayPalWebCheckoutFinishStartResult.Success -> {
                    val placed = checkoutRepository.createOrder()
                    (placed.data as Order?)?.let { checkoutRepository.cacheOrder(it.orderNumber, PaypalPaymentMethodInput("PayPal")) }
                    submit(placed)
                }
                is PayPalWebCheckoutFinishStartResult.Canceled -> AppResult(error = AppError(ErrorCode.PayPalCancellation))
                else -> AppResult(error = AppError(ErrorCode.PayPalPayment))
            }
        }
    }

    /** A basket that a call answers becomes everyone's basket. */
    private fun publish(result: AppResult): AppResult {
        (result.data as Basket?)?.let {
            basketRepository.basketStateFlow.value = AppResult(it)
            basketState.value = AppResult(it)
        }
        return result
    }
}
