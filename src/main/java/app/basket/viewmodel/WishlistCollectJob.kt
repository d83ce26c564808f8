/*
 * Collects one BasketViewModel flow into a WishlistCollector: mode 0 collects the wishlist
 * repository's state with a mode 0 collector, and any other mode collects the auth state with a
 * mode 1 collector.
 */
package app.basket.viewmodel

import auth2.AuthRepository
import app.wishlist.WishlistRepository
import kotlinx.coroutines.CoroutineScope

class WishlistCollectJob(
    private val viewModel: BasketViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> (viewModel.wishlistRepository as WishlistRepository).state
                .collect(WishlistCollector(viewModel, 0))
            else -> (viewModel.authRepository as AuthRepository).authState
                .collect(WishlistCollector(viewModel, 1))
        }
    }
}
