package app.order.compose

import androidx.compose.runtime.snapshotFlow
import app.scroll.UiState
import kotlinx.coroutines.flow.collectLatest
import shop.model.Order
import shop.model.Paginated

/**
 * The next page of the customer's orders (kind 4 of app/tasks3/SuspendTask.kt, moved here: its other kinds belong to
 * other screens' view models that are not built). The repository's page load is the code's OrderListLoader.
 */
internal suspend fun OrderViewModel.refreshOrders() {
    val ds = mutableDetails
    val pn = pageNumber

    // Retries until loading is set without overwriting a concurrent change.
    while (true) {
        val old = ds.value
        if (ds.compareAndSet(old, old.copy(loading = true))) break
    }

    // Pages hold ten orders, so page 3 starts at offset 30.
    val offset = pn.value * 10
    val result = orderRepository.loadPage(offset)

    // The page advances even when the load failed or no customer was found.
    pn.value = pn.value + 1

    // This is rebuilt from the latest value on each retry so concurrent updates are kept. New page items go after
    // those already loaded, and a result without data sets data to null.
    while (true) {
        val old = ds.value
        @Suppress("UNCHECKED_CAST")
        val page = result.data as Paginated<Order>?
        @Suppress("UNCHECKED_CAST")
        val newData = page?.copy(items = ((old.data as Paginated<Order>?)?.items ?: emptyList()) + page.items)
        val newState = UiState(newData, result.error, false)
        if (ds.compareAndSet(old, newState)) break
    }
}

/**
 * The app settings the screen's view model keeps (InitCheckoutSuspendBlock kind 11, which no file declares): the
 * settings the repository holds.
 */
internal fun OrderViewModel.loadAppSettings() {
    val result = appSettingsRepository.getSettings()
    mutableAppSettings.value = UiState(result.data, result.error, result.loading)
}

/**
 * The orders matching the typed text (SearchCoroutine kind 2, which no file holds as the order search): each text
 * typed searches again; a blank one clears the results.
 */
internal suspend fun OrderViewModel.searchOrders() {
    snapshotFlow { inputText.value }.collectLatest { query ->
        if (query.isBlank()) {
            mutableSearchResults.value = UiState()
            return@collectLatest
        }
        mutableSearchResults.value = UiState(loading = true)
        val found = orderRepository.searchOrders(query)
        @Suppress("UNCHECKED_CAST")
        val numbers = found.data as List<String>?
        mutableSearchResults.value = if (numbers == null) {
            UiState(null, found.error)
        } else {
            UiState(numbers.mapNotNull { orderRepository.getOrder(it).data as Order? })
        }
    }
}
