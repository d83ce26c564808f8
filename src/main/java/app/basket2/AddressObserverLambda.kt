/*
 * Coroutine body for a BasketViewModel: mode 1 collects the repository's basketStateFlow into a
 * StateEmitter, and any other mode calls loadBasket.
 */
package app.basket2

import app.account.StateEmitter
import kotlinx.coroutines.CoroutineScope

internal class AddressObserverLambda(private val viewModel: BasketViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            1 -> viewModel.repository.basketStateFlow.collect(StateEmitter(viewModel, 7))
            else -> viewModel.repository.loadBasket()
        }
    }
}
