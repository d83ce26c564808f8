/*
 * Drives the payment screen: on creation it mirrors each basket emission that carries data into
 * paymentState and loads payment options into loadingState. Choosing a method stores it along with
 * the checkout repository's resulting selection. processAuthorization authorizes a placed order,
 * sets hasErrorsState, and on full success tracks a purchase event, clears the promotion click and
 * voucher and reports the purchase to the search use case. It then always publishes the result.
 */
package latam.valnodor.modules.payment

import analytics.AnalyticsService
import analytics.PurchaseEvent
import analytics.PurchaseRequest
import analytics.PurchaseType
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationLocalDataSource
import basket.BasketRepository
import card.CreditCardRepository
import cart.CheckoutRepository
import checkout.AddVoucherUseCase
import checkout.AuthorizePaymentUseCase
import checkout.PaymentOptionsUseCase
import checkout.PlaceOrderUseCase
import kotlin.math.abs
import kotlinx.coroutines.launch
import linx.SearchUseCase
import model.Order
import model.OrderItemStatus
import model.PaymentMethod
import model.PaymentSelection
import payment.PayPalHolder
import payment.formatAddress
import promotion.PromotionClickRepository
import state.AddressUiState
import tracking.toPurchaseItem

class PaymentScreenViewModel(
    private val getCheckoutPaymentMethodsUseCase: PaymentOptionsUseCase,
    private val creditCardRepository: CreditCardRepository,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val addVoucherUseCase: AddVoucherUseCase,
    private val checkoutRepository: CheckoutRepository,
    private val basketRepository: BasketRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val authorizePaymentUseCase: AuthorizePaymentUseCase,
    private val analyticsService: AnalyticsService,
    private val linxEventsRepository: SearchUseCase,
    private val payPalHolder: PayPalHolder,
    private val installmentsUseCase: PaymentOptionsUseCase,
    authenticationLocalDataSource: AuthenticationLocalDataSource
) : ViewModel() {

    /**
     * Read once at construction; a missing user or userInfo gives false, and later session changes
     * don't update it.
     */
    val isSubscription = authenticationLocalDataSource.userInfo
        .value?.userInfo?.hasActiveSubscription() == true

    var paymentState by mutableStateOf(AddressUiState())
        private set

    var selectedMethod: PaymentMethod? = null
        private set

    val cardFormState = mutableStateOf(AddressUiState())

    val selectedCard = mutableStateOf<AddressUiState?>(null)

    val isSaveCardChecked = mutableStateOf(false)

    var voucherFormState by mutableStateOf(AddressUiState())

    var selectedMethodState by mutableStateOf<PaymentSelection?>(null)
        private set

    val paymentResultState = mutableStateOf(AddressUiState())

    val paymentErrorState = mutableStateOf(AddressUiState())

    val formErrorState = mutableStateOf(AddressUiState())

    val installmentState = mutableStateOf(AddressUiState())

    val orderState = mutableStateOf<Order?>(null)

    /**
     * Starts as loading so the screen shows progress until the payment-options call in init
     * replaces it.
     */
    val loadingState = mutableStateOf(AddressUiState(isLoading = true))

    var pendingCards: List<Any?>? = null

    val hasErrorsState = mutableStateOf(false)

    init {
        observeBasket()

        viewModelScope.launch {
            val result = getCheckoutPaymentMethodsUseCase.fetchPaymentOptions()

            loadingState.value = AddressUiState(result.data, result.errors, result.isLoading)
        }
    }

    /**
     * Clears only the payment result and form errors; paymentErrorState and hasErrorsState keep
     * their values.
     */
    fun resetState() {
        setPaymentResult(AddressUiState())
        formErrorState.value = AddressUiState()
    }

    /**
     * Emissions that are null or carry null data are skipped, so paymentState keeps the last
     * basket that had data.
     */
    fun observeBasket() {
        viewModelScope.launch {
            basketRepository.basket.collect { state ->
                if (state?.data != null) {
                    paymentState = AddressUiState(state.data, state.errors, state.isLoading)
                }
            }
        }
    }

    /**
     * selectedMethod is set before the repository call, so for a while it can hold the new method
     * while selectedMethodState still holds the earlier selection.
     */
    fun selectPaymentMethod(method: PaymentMethod) {
        viewModelScope.launch {
            selectedMethod = method
            selectedMethodState = checkoutRepository.selectPaymentMethod(method).data
        }
    }

    fun setPaymentError(value: AddressUiState) {
        paymentErrorState.value = value
    }

    fun setPaymentResult(value: AddressUiState) {
        paymentResultState.value = value
    }

    /**
     * hasErrorsState ends up true when the response has no order, the order has no items list, or
     * any item has Error status.
     */
    suspend fun processAuthorization(order: Order) {
        val authResponse = authorizePaymentUseCase.authorize(order)
        val authOrder = authResponse.data
        // An order only counts as authorized when none of its items ended in an error
        val itemsSucceeded = authOrder?.items
            ?.all { it.status != OrderItemStatus.Error }
            ?: false

        hasErrorsState.value = !itemsSucceeded

        if (itemsSucceeded && authOrder != null) {
            val promotion = promotionClickRepository.source()

            val shippingAddress = authOrder.items.first().address
            val address = shippingAddress?.let { formatAddress(it) }

            val coupon = authOrder.vouchers?.firstOrNull()?.code
            val total = authOrder.total
            // Tax is reported as its absolute value, e.g. -3.5 becomes 3.5.
            val taxValue = authOrder.tax?.let { abs(it.toDouble()) }
            val shipping = authOrder.shipping?.price
            val discount = authOrder.discount?.toDouble()

            val purchaseItems = authOrder.products.map { it.toPurchaseItem(promotion, it.quantity) }

            analyticsService.track(
                PurchaseEvent(
                    PurchaseType.PURCHASE,
                    PurchaseRequest(
                        total,
                        purchaseItems,
                        authOrder.id,
                        shipping,
                        taxValue,
                        discount,
                        coupon,
                        address ?: ""
                    )
                )
            )

            // Reset only after source() has been read for the purchase items, so this purchase
            // still carries the promotion.
            promotionClickRepository.click.value = null
            promotionClickRepository.voucher.value = null

            // Launched separately, so this method does not wait for purchase tracking; it is given
            // the original order, not authOrder.
            viewModelScope.launch {
                linxEventsRepository.trackPurchase(order)
            }
        }

        val errors = authResponse.errors
        val isLoading = authResponse.isLoading
        // Published on success and failure alike; authOrder may be null here.
        setPaymentResult(AddressUiState(authOrder, errors, isLoading))

        // Mirrored into the error state only while that state is marked loading; otherwise its
        // earlier value stays.
        if (paymentErrorState.value.isLoading) {
            setPaymentError(AddressUiState(authOrder, errors, isLoading))
        }
    }
}
