/*
 * Holds the confirmation screen's order load. loadOrder sets a loading result, fetches the order
 * in viewModelScope and replaces the state with whatever the repository returns. uiState reads
 * that state, and isPixApproved is recomputed after each fetch.
 */
package app.order.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.payment.CheckoutRepository
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Order
import shop.model.PaymentMethod

/** The placed order that the confirmation screen shows (GET orders/{id}). */
class OrderConfirmationViewModel(
    private val checkoutRepository: CheckoutRepository,
    /** The confirmation's events (GoToOrdersAction's). */
    val analyticsService: AnalyticsTracker,
) : ViewModel() {

    private val orderState = mutableStateOf(AppResult())

    val uiState: AppResult get() = orderState.value

    /** True once the order's PIX payment is paid. */
    val isPixApproved = mutableStateOf(false)

    fun loadOrder(orderId: String?) {
        // A null id leaves the state untouched, with no loading shown.
        orderId ?: return
        orderState.value = AppResult(loading = true)
        viewModelScope.launch {
            val result = checkoutRepository.fetchOrder(orderId)
            orderState.value = result
            // This becomes false again when the result holds no order or no paid PIX payment.
            isPixApproved.value = (result.data as Order?)?.paymentInfo
                ?.any { it.type == PaymentMethod.PIX && it.isPaid } == true
        }
    }
}
