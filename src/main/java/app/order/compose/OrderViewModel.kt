/*
 * Keeps the orders screen state: the order list, search results and app settings as UiState flows,
 * each exposed through a read-only StateFlow over a mutable backing flow, plus Compose state for
 * page, selection, search text and refreshing. Creating it starts three loads, and
 * onOrdersListChanged pages in more orders while the list scrolls.
 */
package app.order.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker as AnalyticsService
import app.orders.OrderRepository
import app.scroll.UiState
import appsettings.SettingsRepository as AppSettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import shop.model.Paginated

class OrderViewModel(
    val orderRepository: OrderRepository,
    val appSettingsRepository: AppSettingsRepository,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    val mutableDetails: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val details: StateFlow<UiState> = mutableDetails.asStateFlow()
    internal val mutableSearchResults: MutableStateFlow<UiState> = MutableStateFlow(UiState())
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
     * The three loads run as separate coroutines, so they may finish in any order, and all stop
     * when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch { loadAppSettings() }

        viewModelScope.launch { refreshOrders() }
        viewModelScope.launch { searchOrders() }
    }

    // The members OrdersScreen reads (it names this view model OrdersViewModel).
    val orders: StateFlow<UiState> get() = details
    val searchResults: StateFlow<UiState> = mutableSearchResults.asStateFlow()
    val searchQuery: MutableState<String> get() = inputText
    /**
     * Recomputed only when inputText changes; a query of spaces alone does not count as searching.
     */
    val isSearching: State<Boolean> = derivedStateOf { inputText.value.isNotBlank() }

    /**
     * Kept so each new call cancels the previous watcher instead of stacking collectors on the
     * same list.
     */
    private var listJob: Job? = null

    /**
     * Follows the list as it scrolls: the next page once it shows its last two orders, unless one is loading or none
     * is left. Each call (the screen calls again when the orders change) starts over from the list's position.
     */
    fun onOrdersListChanged(listState: LazyListState) {
        listJob?.cancel()
        listJob = viewModelScope.launch {
            // snapshotFlow re-reads layoutInfo on each change and emits only when the result
            // flips; with 20 items it turns true once index 18 is the last one visible.
            snapshotFlow {
                val info = listState.layoutInfo
                (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 2
            }.collect { nearEnd ->
                val state = details.value
                val loaded = state.data as Paginated<*>?
                if (nearEnd && !state.loading && loaded != null && loaded.hasNextPage) refreshOrders()
            }
        }
    }
}
