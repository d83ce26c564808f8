/*
 * Each loader marks its state holder as loading, awaits a suspend load, then replaces the state
 * with the result's data and error.
 */
package checkout

import app.coroutines.withIoContext
import app.giftwrap.SuspendTask
import app.account2.LoyaltyPrizesLambda
import app.scroll.UiState

/**
 * Async state updaters that mark a state as loading and then store the loaded result.
 */
class StateUpdater(private val callback: ActionCallback) {

    suspend fun loadShowcase() {
        // Keeps the existing data and error while loading, unlike the other loaders, which reset
        // to an empty loading state.
        callback.showcaseState.value = callback.showcaseState.value.copy(loading = true)
        val result = callback.showcaseDelegate.loadShowcase()
        callback.showcaseState.value = UiState(result.data, result.error, false)
    }

    suspend fun loadDeliveryState() {
        callback.deliveryState.value = UiState(null, null, true)
        val result = withIoContext(SuspendTask(callback.configHolder.value, null, 0))
        // The loading flag comes from the result, whereas loadShowcase always sets it to false.
        callback.deliveryState.value = UiState(result.data, result.error, result.loading)
    }

    suspend fun loadLoyalty() {
        callback.loyaltyState.value = UiState(null, null, true)
        val result = withIoContext(LoyaltyPrizesLambda(callback.membershipStateHolder.repository, false, null))
        callback.loyaltyState.value = UiState(result.data, result.error, result.loading)
    }

    suspend fun observeTimestamps() {
        // Suspends for as long as the repository flow keeps emitting.
        callback.basketRepository.flow.collect(TimestampCollector(callback, 1))
    }
}
