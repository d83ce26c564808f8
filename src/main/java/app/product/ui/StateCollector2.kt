/*
 * Collects authentication events for a product detail view model: each logged-in event refreshes
 * the cached address id, and only the first logged-in event after a logged-out one flushes pending
 * out-of-stock impressions.
 */
package app.product.ui

import auth2.AuthenticationEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class StateCollector2(val viewModel: ProductDetailViewModel, val shownOnce: Ref.BooleanRef) : FlowCollector<AuthenticationEvent?> {
    override suspend fun emit(oActionEmitter : AuthenticationEvent?) {
        updateLoading(
            oActionEmitter as AuthenticationEvent?
        )
    }

    suspend fun updateLoading(event: AuthenticationEvent?) {
        // A null event, a null user or an empty id all count as logged out.
        val isLoggedIn: Boolean = !event?.user?.id.isNullOrEmpty()

        if (isLoggedIn) {
            // A missing cached address is stored as an empty string.
            viewModel.cachedAddressId.value = viewModel.addressRepository.getCachedAddress() ?: ""
        }

        // Only on the transition to logged in
        if (!shownOnce.element && isLoggedIn) {
            if (viewModel.pendingOutOfStockImpressions.value) {
                viewModel.pendingOutOfStockImpressions.value = false
                viewModel.trackOutOfStockImpressions()
            }
        }

        // Storing the latest state makes the flag track the previous event, so logging out lets
        // the next login flush again.
        shownOnce.element = isLoggedIn
    }
}
