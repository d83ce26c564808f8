package app.order.compose

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository
import features.IsNewLoyaltyEnabledUseCase
import app.format.PhoneFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.checkout.LoyaltyChecker
import messaging.IsPhoneMessagingFeatureEnabledUseCase
import model.OrderDetails
import shop.model.OrderPaymentMethod
import app.util3.MultiDelegate
import app.graphics2.DataHolder
import app.scroll.UiState
import tasks.SuspendLambdaGroup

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
     * Read once when the view model is built, so later changes to the loyalty flag do not reach
     * this property.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()
    private val orderState: MutableState<UiState<OrderDetails>> =
        mutableStateOf(UiState())
    val isCancelDialogVisible = mutableStateOf(false)
    val cancelError = mutableStateOf<String?>(null)
    val isReturnDialogVisible = mutableStateOf(false)
    val returnError = mutableStateOf<String?>(null)
    val isInvoiceVisible = mutableStateOf(false)
    val invoiceError = mutableStateOf<OrderPaymentMethod?>(null)
    val isPixLoading = mutableStateOf(false)

    var loadJob: Job? = null

    /**
     * Reading the value during composition still subscribes the caller to later state changes.
     */
    fun getOrderState(): UiState<OrderDetails> {
        return orderState.value
    }

    init {
        isInvoiceVisible.value = false
        // Runs on viewModelScope, so this work is cancelled when the view model is cleared.
        viewModelScope.launch(block = SuspendLambdaGroup(this, null, 3))
    }
}
