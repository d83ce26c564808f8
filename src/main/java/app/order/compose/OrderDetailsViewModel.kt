/*
 * Holds the order details screen's state as Compose MutableState values and loads an order through
 * the repository in viewModelScope. loadOrder first sets a loading UiState. When the call
 * completes, it stores the result and derives from the payment info whether a PIX payment is paid
 * and which PIX payment the copy handler reads. The copy handlers read orderState and invoiceError
 * from here and report through analyticsService.
 */
package app.order.compose

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.format.PhoneFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.checkout.LoyaltyChecker
import usecase.FeatureFlagUseCase as IsPhoneMessagingFeatureEnabledUseCase
import shop.model.Order
import shop.model.OrderPaymentMethod
import shop.model.PaymentMethod
import app.orders.OrderRepository as DataHolder
import app.orders.OrderRepository as MultiDelegate
import app.scroll.UiState

class OrderDetailsViewModel(
    private val orderRepository: DataHolder,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase,
    private val authenticationLocalDataSource: AuthRepository,
    isPhoneMessagingFeatureEnabledUseCase: IsPhoneMessagingFeatureEnabledUseCase,
    private val awaitPixPaymentUseCase: MultiDelegate,
    private val phoneNumberFormatter: PhoneFormatter,
    val analyticsService: AnalyticsTracker
) : ViewModel() {

    /**
     * Evaluated once when the view model is built, so later changes to the loyalty setting are not
     * seen.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()
    private val orderState: MutableState<UiState> =
        mutableStateOf(UiState())
    val isCancelDialogVisible = mutableStateOf(false)
    val cancelError = mutableStateOf<String?>(null)
    val isReturnDialogVisible = mutableStateOf(false)
    val returnError = mutableStateOf<String?>(null)
    val isInvoiceVisible = mutableStateOf(false)
    /**
     * Despite its name, this holds the order's first PIX payment method, or null when there is
     * none.
     */
    val invoiceError = mutableStateOf<OrderPaymentMethod?>(null)
    val isPixLoading = mutableStateOf(false)

    /**
     * The load in flight, kept so that the next loadOrder call can cancel it before starting its
     * own.
     */
    var loadJob: Job? = null

    fun getOrderState(): UiState {
        return orderState.value
    }

    init {
        isInvoiceVisible.value = false
    }

    // The members OrderDetailsScreen reads.
    val uiState: UiState get() = getOrderState()

    /** True once the order's PIX payment is paid. */
    val isPixApproved = mutableStateOf(false)

    /** The order read again (GET orders/{id}); a new call replaces one still loading. */
    fun loadOrder(orderId: String?) {
        // A null id leaves all state untouched.
        orderId ?: return
        loadJob?.cancel()
        orderState.value = UiState(loading = true)
        loadJob = viewModelScope.launch {
            val result = orderRepository.getOrder(orderId)
            // Replaces the loading state set above with the repository result's data, error and
            // loading flag.
            orderState.value = UiState(result.data, result.error, result.loading)
            // True only if some PIX entry in paymentInfo is paid; no order, no payment info or an
            // unpaid PIX entry gives false.
            isPixApproved.value = (result.data as Order?)?.paymentInfo
                ?.any { it.type == PaymentMethod.PIX && it.isPaid } == true
            // The order's PIX payment, whose code CopyPixHandler copies.
            invoiceError.value = (result.data as Order?)?.paymentInfo?.firstOrNull { it.type == PaymentMethod.PIX }
        }
    }
}
