/*
 * Fetches an order by id and publishes it as confirmation state only when its primary item is
 * confirmed, marking confirmation as shown; any other result leaves both untouched. The guest flag
 * and order number are read once at construction from the auth source's current user snapshot, so
 * later session changes are not reflected.
 */
package latam.valnodor.modules.order

import analytics.AnalyticsService
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import auth.AuthenticationLocalDataSource
import extensions.primaryItem
import orders.OrderRepository
import state.AddressUiState

class OrderConfirmationScreenViewModel(
    private val orderRepository: OrderRepository,
    private val analyticsService: AnalyticsService, authenticationLocalDataSource: AuthenticationLocalDataSource
) : ViewModel() {

    private var confirmationShown = false

    var confirmationState by mutableStateOf(AddressUiState())
        private set

    val isGuestOrder: Boolean
    val orderNumber: String?

    init {
        val userInfo = authenticationLocalDataSource.userInfo.value?.userInfo
        isGuestOrder = userInfo?.hasActiveSubscription() == true
        orderNumber = userInfo?.firstName
    }

    /**
     * Returns early on null response data or when the primary item is missing or not confirmed.
     */
    suspend fun fetchOrderConfirmation(id: String) {
        val response = orderRepository.fetchOrder(id)
        val order = response.data ?: return
        val firstItem = order.primaryItem

        if (firstItem?.isConfirmed != true) {
            return
        }

        confirmationState = AddressUiState(order)
        confirmationShown = true
    }
}
