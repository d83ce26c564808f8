/*
 * Keeps the one-step checkout's payment section in a single state flow: each handler reads
 * currentState, copies it with its changes and writes the copy back through setState. The load
 * path fetches the basket and then the payment options, keeping the earlier choice only while it
 * is still offered. Voucher and gift-card actions run in viewModelScope, and each success reruns
 * the recalculation, which cancels any earlier run first. placeOrder builds a payment input from
 * the chosen option, places the order, asks checkoutUseCase to authorize it, and publishes each
 * step in placeOrderState. The purchase event and the promotion reset follow only a payment with
 * no errored authorization.
 */
package app.basket2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AddPaymentInfoEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.AnalyticsTracker
import checkout.toAnalyticsProduct
import shop.model.BasketItem
import app.basket3.BasketRepository
import app.basket3.PaymentMethodType
import app.checkout3.CheckoutHolder as PayPalHolder
import app.feedback.CheckoutUseCase
import app.order.compose.addPaymentInfoEvent
import app.order.compose.purchaseEvent
import app.payment.CheckoutRepository
import app.payment.CreditCardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import promotion.PromotionClickRepository
import shop.model.AppError
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketPaymentMethodOptions
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.CreditCardPayment
import shop.model.CreditCardPaymentMethodInput
import shop.model.CustomerCreditCard
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OxxoPaymentMethodInput
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod

/**
 * The one-step checkout's payment view model: the payment section's state ([PaymentSectionUiState], read through
 * [paymentSectionUiState] and [state]) and the section's handlers (PaymentMethodsSection). Missing altogether; written
 * from its callers (PaymentMethodsSection, BannerStateHolder, ErrorHandler, OnboardingLambda): the options, saved
 * cards, gift certificates and installments through the same repositories and use cases as the payment screen's
 * app.checkout3.CheckoutViewModel, and the order placed through the checkout use case.
 */
class CheckoutViewModel(
    private val checkoutUseCase: CheckoutUseCase,
    internal val creditCardRepository: CreditCardRepository,
    internal val addVoucherUseCase: CheckoutRepository,
    internal val checkoutRepository: CheckoutRepository,
    internal val basketRepository: BasketRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val analyticsService: AnalyticsTracker,
    val payPalHolder: PayPalHolder,
) : ViewModel() {

    /**
     * The first field starts out loading and every other field starts empty, false or null; the
     * arguments are positional, so their order must follow PaymentSectionUiState's constructor.
     */
    private val _state = MutableStateFlow(
        PaymentSectionUiState(
            AppResult(loading = true), false, false, emptyList(), AppResult(), null, AppResult(), false, false, false,
            AppResult(), null, null, null, AppResult(), null, null, false, "", null, false, emptySet(), null, AppResult(),
            null,
        )
    )
    /**
     * Read-only view of the state for collectors; currentState is the snapshot that the handlers
     * copy.
     */
    val state: StateFlow<PaymentSectionUiState> get() = _state
    val currentState: PaymentSectionUiState get() = _state.value

    /**
     * Replaces the whole state: every handler passes a copy of currentState here, so the last
     * write holds all fields.
     */
    fun setState(state: PaymentSectionUiState) {
        _state.value = state
    }

    /**
     * Returns the same snapshot as currentState, in function form.
     */
    fun paymentSectionUiState(): PaymentSectionUiState = _state.value

    /** Callbacks of gift certificates on their way, by id. */
    val pendingCallbacks = mutableMapOf<String, () -> Unit>()

    /** The order placed, once authorized (or the error of either). */
    val placeOrderState = mutableStateOf(AppResult())

    /**
     * Holds the latest recalculation so that launchRecalculation can cancel it before starting
     * another.
     */
    internal var recalcJob: Job? = null

    /**
     * Read from the repository's state flow on each access; null while the repository holds no
     * data.
     */
    val basket: Basket? get() = basketRepository.basketStateFlow.value?.data as Basket?

    /** The basket read again, then its payment options and, when a card is offered, the saved cards. */
    fun load() {
        // Both calls run in one coroutine, so the options load only after fetchBasket returns.
        viewModelScope.launch {
            basketRepository.fetchBasket("")
            loadPaymentOptions()
        }
    }

    private suspend fun loadPaymentOptions() {
        // Marks the options as loading while keeping their earlier data on screen.
        setState(currentState.copy(paymentOptions = currentState.paymentOptions.copy(loading = true)))
        val result = checkoutUseCase.getPaymentOptions()
        val options = (result.data as BasketPaymentMethodOptions?)?.options.orEmpty()
        // Keeps the earlier choice only if it is still offered: with OXXO_CASH chosen and only
        // CREDIT_CARD now offered, this gives null and the first option, CREDIT_CARD, is selected;
        // with no options the selection becomes null.
        val selected = currentState.selectedType?.takeIf { type -> options.any { it.type == type } }
        setState(
            currentState.copy(
                paymentOptions = result,
                selectedType = selected ?: options.firstOrNull()?.type,
                installmentOptions = AppResult(data = basket?.installments),
                // The card option's brands (the code's loadCheckoutOrder keeps them): each card's security code length.
                issuers = options.firstOrNull { it.type == PaymentMethod.CREDIT_CARD }?.cards,
            )
        )
        // The banner is refreshed only when a credit card option is offered.
        if (options.any { it.type == PaymentMethod.CREDIT_CARD }) refreshBanner()
    }

    /** The basket recalculated (its exclusive products checked), then its payment options read again. */
    fun launchRecalculation() {
        // Cancelling first means only the newest recalculation writes the payment options.
        recalcJob?.cancel()
        recalcJob = viewModelScope.launch {
            basketRepository.checkExclusiveProducts()
            loadPaymentOptions()
        }
    }

    /** The add-payment-info event of the basket's products, with the payment type chosen. */
    fun trackAddPaymentInfo() {
        // Without a basket no event is tracked; the payment type is the chosen method's name in
        // lower case, or empty when none is chosen.
        val basket = basket ?: return
        val promotion = promotionClickRepository.getActivePromotion()
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.ADD_PAYMENT_INFO,
                AddPaymentInfoEventParams(
                    value = basket.total.toDouble(),
                    items = ArrayList(basket.products.filterIsInstance<BasketItem>().map { it.toAnalyticsProduct(promotion, it.quantity) }),
                    coupon = basket.coupons.firstOrNull() as? String,
                    paymentType = currentState.selectedType?.name?.lowercase().orEmpty(),
                ),
            )
        )
    }

    fun onOptionSelected(type: PaymentMethodType) {
        // PaymentMethod.valueOf throws IllegalArgumentException when the type's name has no
        // matching constant; choosing an option also hides the card field errors.
        setState(currentState.copy(selectedType = PaymentMethod.valueOf(type.name), showCardFieldErrors = false))
    }

    fun onSavedCardSelected(id: String) {
        // Switching cards clears the security code typed for the previous card.
        setState(currentState.copy(selectedSavedCardId = id, selectedNewCard = false, cvv = ""))
    }

    fun onNewCardSelected() {
        setState(currentState.copy(selectedSavedCardId = null, selectedNewCard = true, cvv = ""))
    }

    /** The card the add card route handed back, the one to pay with. */
    fun onCardAdded(card: CreditCardInput) {
        // A newly added card replaces any saved card choice, and its own security code becomes the
        // code used.
        setState(currentState.copy(addedCard = card, selectedSavedCardId = null, selectedNewCard = true, cvv = card.securityCode))
    }

    fun onCvvChange(cvv: String) {
        setState(currentState.copy(cvv = cvv))
    }

    fun onInstallmentSelected(value: String) {
        setState(currentState.copy(selectedInstallmentValue = value))
    }

    fun retrySavedCardInstallments() {
        setState(currentState.copy(installmentOptions = AppResult(data = basket?.installments)))
    }

    fun onAddVoucher(code: String) {
        viewModelScope.launch {
            addVoucherAndRecalculate(code)
            // The code is stored only if voucherAdd holds no error after the call returns.
            if (currentState.voucherAdd.error == null) setState(currentState.copy(voucherCode = code))
        }
    }

    fun onRemoveVoucher() {
        // Without a stored voucher code there is nothing to remove, so nothing is launched.
        val code = currentState.voucherCode ?: return
        viewModelScope.launch {
            clearPendingVoucher(code)
            if (currentState.voucherAdd.error == null) setState(currentState.copy(voucherCode = null))
        }
    }

    fun onAddGiftCard(number: String, pin: String) {
        viewModelScope.launch {
            setState(currentState.copy(giftCardAddState = AppResult(loading = true)))
            // The add result, error or data, goes straight into giftCardAddState; only a success
            // starts a recalculation.
            val result = addVoucherUseCase(number)
            setState(currentState.copy(giftCardAddState = result))
            if (result.error == null) launchRecalculation()
        }
    }

    fun clearGiftCardAddState() {
        setState(currentState.copy(giftCardAddState = AppResult()))
    }

    fun onRemoveGiftCard(id: String) {
        viewModelScope.launch {
            setState(currentState.copy(removingGiftCardId = id, giftCardRemoveState = AppResult(loading = true)))
            val result = checkoutRepository.deleteVoucher(id)
            // On success the state's data is the removed id, for example "g1"; on failure the data
            // is null and the error is kept.
            setState(currentState.copy(removingGiftCardId = null, giftCardRemoveState = result.copy(data = id.takeIf { result.error == null })))
            if (result.error == null) launchRecalculation()
        }
    }

    fun clearGiftCardRemoveState() {
        setState(currentState.copy(giftCardRemoveState = AppResult()))
    }

    fun onGiftCardSheetOpen() {
        setState(currentState.copy(isGiftCardSheetOpen = true))
    }

    fun onGiftCardSheetClose() {
        setState(currentState.copy(isGiftCardSheetOpen = false))
    }

    fun retryPaymentOptions() {
        viewModelScope.launch { loadPaymentOptions() }
    }

    fun retrySavedCards() {
        viewModelScope.launch { refreshBanner() }
    }

    /**
     * The order placed with the option chosen: with nothing left to pay (gift certificates cover the basket) as it
     * is; OXXO cash pays at the store, a saved card or the new one with its security code and the installments
     * chosen; the placed order's payment is then authorized. A card without one chosen, or an option this section
     * can't pay with, is an invalid selection.
     */
    fun placeOrder() {
        // One snapshot is used for the whole selection, so state changes made meanwhile are
        // ignored.
        val state = currentState
        val option = (state.paymentOptions.data as BasketPaymentMethodOptions?)?.options?.firstOrNull { it.type == state.selectedType }
        // The saved card is looked up by the selected id among the loaded cards; it is null when
        // none matches.
        val card = (state.cardsState.data as List<*>?)?.filterIsInstance<CreditCard>()?.firstOrNull { it.id == state.selectedSavedCardId }
        // The cases run in order: OXXO first, then a matching saved card, then the added new card.
        // A saved card therefore wins over a new card, and any other case gives no input.
        val input = when {
            option?.type == PaymentMethod.OXXO_CASH -> OxxoPaymentMethodInput(option.id)
            option?.type == PaymentMethod.CREDIT_CARD && card != null -> CustomerCreditCardPaymentMethodInput(
                "CREDIT_CARD",
                CustomerCreditCard(card.creditCardToken, state.cvv, card.brand, state.findSelectedInstallment()?.quantity ?: 1),
            )
            option?.type == PaymentMethod.CREDIT_CARD && state.selectedNewCard && state.addedCard != null -> state.addedCard.let { new ->
                CreditCardPaymentMethodInput(
                    "CREDIT_CARD",
                    CreditCardPayment(
                        "", state.cvv, new.brand, state.findSelectedInstallment()?.quantity ?: 1, new.shouldSave, new.holderName,
                        new.number, new.expirationMonth, new.expirationYear,
                    ),
                )
            }
            else -> null
        }
        // Prepaid only when a basket exists and amountDue is at most zero: 0f counts, and a null
        // basket does not.
        val prepaid = basket.let { it != null && it.amountDue <= 0f }
        // With no input and an amount still due, the card field errors are shown and
        // placeOrderState gets InvalidCreditCardSelection when a card was chosen,
        // InvalidPaymentSelection otherwise.
        if (input == null && !prepaid) {
            setState(state.copy(showCardFieldErrors = true))
            placeOrderState.value = AppResult(
                error = AppError(if (state.selectedType == PaymentMethod.CREDIT_CARD) ErrorCode.InvalidCreditCardSelection else ErrorCode.InvalidPaymentSelection)
            )
            return
        }
        // Loading is published before the coroutine starts, so the screen reacts at once.
        placeOrderState.value = AppResult(loading = true)
        viewModelScope.launch {
            // A null input reaches this point only for a prepaid basket; a prepaid basket that has
            // an input still goes through placeOrder(input).
            val placed = if (input == null) checkoutUseCase.placePrepaidOrder() else checkoutUseCase.placeOrder(input)
            val order = placed.data as Order?
            if (order == null) {
                // Without an order, the placing result (its error) is published and authorization
                // is skipped.
                placeOrderState.value = placed
                return@launch
            }
            // Add-payment-info is tracked once the order exists, before its payment is authorized.
            analyticsService.track(addPaymentInfoEvent(order, promotionClickRepository.getActivePromotion()))
            val authorized = checkoutUseCase.submitCheckout(order)
            // The purchase is tracked only when an order came back with non-null paymentInfo and
            // no entry has Error status; null paymentInfo tracks nothing.
            val paid = authorized.data as Order?
            if (paid != null && paid.paymentInfo?.none { it.authorizationStatus == PaymentAuthStatus.Error } == true) {
                analyticsService.track(purchaseEvent(paid, promotionClickRepository.getActivePromotion()))
                // The active promotion and its click time are cleared only after a tracked
                // purchase.
                promotionClickRepository.promotion.value = null
                promotionClickRepository.clickTime.value = null
            }
            // The authorization result is published in every case, including orders whose payment
            // failed authorization.
            placeOrderState.value = authorized
        }
    }
}
