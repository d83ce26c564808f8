package app.order.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.OrderPage
import app.orders.OrderRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Order

/**
 * The customer's orders as the orders screen shows them: pages of [PAGE_SIZE] loaded as the list
 * nears its end, and a search by order number or product. Missing altogether: written from the
 * members OrdersScreen reads (orders, searchResults, searchQuery, isSearching, onOrdersListChanged).
 */
class OrdersViewModel(private val orderRepository: OrderRepository) : ViewModel() {

    private val mutableOrders = MutableStateFlow(AppResult(loading = true))
    /** The orders loaded so far, as an [OrderPage] whose items hold every page. */
    val orders: StateFlow<AppResult> = mutableOrders.asStateFlow()

    private val mutableSearchResults = MutableStateFlow(AppResult())
    val searchResults: StateFlow<AppResult> = mutableSearchResults.asStateFlow()

    val searchQuery = mutableStateOf("")
    val isSearching = mutableStateOf(false)

    private var pageJob: Job? = null
    private var searchJob: Job? = null

    init {
        loadNextPage()
    }

    /** Loads the page after the orders already loaded, unless one is loading or none is left. */
    fun loadNextPage() {
        if (pageJob?.isActive == true) return
        val loaded = mutableOrders.value.data as OrderPage?
        if (loaded != null && !loaded.hasNext) return
        pageJob = viewModelScope.launch {
            mutableOrders.value = mutableOrders.value.copy(loading = true, error = null)
            val start = loaded?.items?.size ?: 0
            val result = orderRepository.getOrders(start, PAGE_SIZE)
            val page = result.data as OrderPage?
            mutableOrders.value = if (page == null) {
                AppResult(loaded, result.error)
            } else {
                AppResult(page.copy(items = loaded?.items.orEmpty() + page.items))
            }
        }
    }

    /** Loads the next page once the list shows its last [PREFETCH_DISTANCE] orders. */
    fun onOrdersListChanged(listState: LazyListState) {
        val info = listState.layoutInfo
        val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return
        if (lastVisible >= info.totalItemsCount - PREFETCH_DISTANCE) loadNextPage()
    }

    /** Starts over from the first page. */
    fun refresh() {
        pageJob?.cancel()
        mutableOrders.value = AppResult(loading = true)
        loadNextPage()
    }

    /** Searches the orders for [query]; a blank query goes back to the list. */
    fun search(query: String) {
        searchQuery.value = query
        searchJob?.cancel()
        if (query.isBlank()) {
            isSearching.value = false
            mutableSearchResults.value = AppResult()
            return
        }
        isSearching.value = true
        searchJob = viewModelScope.launch {
            mutableSearchResults.value = AppResult(loading = true)
            val found = orderRepository.searchOrders(query)
            @Suppress("UNCHECKED_CAST")
            val numbers = found.data as List<String>?
            mutableSearchResults.value = if (numbers == null) {
                found
            } else {
                AppResult(numbers.mapNotNull { orderRepository.getOrder(it).data as Order? })
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val PREFETCH_DISTANCE = 2
    }
}
