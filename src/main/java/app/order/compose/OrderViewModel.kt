package app.order.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsService
import app.blocks.InitCheckoutSuspendBlock
import app.flow3.FlowLiveDataFactory
import app.orders.OrderRepository
import app.scroll.UiState
import app.settings.AppSettingsRepository
import app.tasks3.SuspendTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import search.SearchCoroutine

class OrderViewModel(
    val orderRepository: OrderRepository,
    val appSettingsRepository: AppSettingsRepository,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Each mutable flow has a read-only StateFlow view, and both start from a default UiState.
     */
    val mutableDetails: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val details: StateFlow<UiState> = mutableDetails.asStateFlow()
    val mutableAppSettings: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val appSettings: StateFlow<UiState> = mutableAppSettings.asStateFlow()
    val pageNumber: MutableState<Int> = mutableStateOf(0)

    val selection: MutableState<String?> =
        mutableStateOf(null)

    val inputText: MutableState<String> =
        mutableStateOf("")

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * All three jobs run in viewModelScope, so they are cancelled when the view model is cleared.
     * Each job receives this view model and a null completion.
     */
    init {
        viewModelScope.launch(block = InitCheckoutSuspendBlock(this, null, 11))

        viewModelScope.launch(block = SuspendTask(this, null, 4))
        FlowLiveDataFactory.launch(viewModelScope, SearchCoroutine(this, null, 2))
    }
}
