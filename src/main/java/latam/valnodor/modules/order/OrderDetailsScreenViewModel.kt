/*
 * Holds details state, empty at first and set only inside the class, plus an eligibility flag
 * computed once at construction from the current user's subscription status; a missing user or
 * userInfo gives false.
 */
package latam.valnodor.modules.order

import analytics.AnalyticsService
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import auth.AuthenticationLocalDataSource
import orders.OrderRepository
import state.AddressUiState

class OrderDetailsScreenViewModel(
    private val orderRepository: OrderRepository,
    private val analyticsService: AnalyticsService, authenticationLocalDataSource: AuthenticationLocalDataSource
) : ViewModel() {

    val isEligible = authenticationLocalDataSource.userInfo.value?.userInfo?.hasActiveSubscription() == true

    var detailsState by mutableStateOf(AddressUiState())
        private set
}
