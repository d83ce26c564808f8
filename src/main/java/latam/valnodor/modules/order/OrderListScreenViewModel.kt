/*
 * Loads the order list once, when the view model is created, and publishes the repository's data,
 * errors and loading flag through a read-only StateFlow backed by a private mutable one. The
 * current page index is kept as Compose state that the screen can read and write.
 */
package latam.valnodor.modules.order

import analytics.AnalyticsService
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import orders.OrderRepository
import state.AddressUiState

class OrderListScreenViewModel(
    private val orderRepository: OrderRepository, private val analyticsService: AnalyticsService
) : ViewModel() {

    private val ordersFlow = MutableStateFlow(AddressUiState())
    val ordersPager = ordersFlow.asStateFlow()

    var pageIndex by mutableStateOf(0)

    init {
        viewModelScope.launch {
            val result = orderRepository.fetchOrders()
            ordersFlow.value = AddressUiState(result.data, result.errors, result.isLoading)
        }
    }
}
