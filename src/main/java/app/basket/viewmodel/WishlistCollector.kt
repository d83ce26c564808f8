/*
 * Writes values from the flows collected by WishlistCollectJob into BasketViewModel state, with
 * mode picking how each value is read. Mode 0 treats the value as a wishlist result, rebuilds the
 * Wishlist and stores it in wishlistState. Any other mode reads an authentication event, updates
 * isLoggedIn, and replays pendingUser when the state switches to logged in.
 */
package app.basket.viewmodel

import auth2.AuthenticationEvent
import kotlinx.coroutines.flow.FlowCollector
import shop.model.AppResult
import shop.model.Wishlist
import shop.model.WishlistItem

class WishlistCollector(
    private val viewModel: BasketViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val wishlist = (value as AppResult<*>).data as Wishlist?
                val updatedWishlist = if (wishlist != null) {
                    Wishlist(
                        wishlist.id,
                        wishlist.products?.map { item -> WishlistItem(item.id, item.productVariant) },
                    )
                } else {
                    null
                }
                viewModel.wishlistState.value = AppResult(updatedWishlist)
            }
            else -> {
                val authEvent = value as AuthenticationEvent?
                val wasLoggedIn = viewModel.isLoggedIn.value
                // A null event, a null user, or a null or empty email all count as logged out.
                val email = authEvent?.user?.email
                viewModel.isLoggedIn.value = !email.isNullOrEmpty()
                // A wishlist action saved before login is replayed once the user logs in
                if (!wasLoggedIn && viewModel.isLoggedIn.value) {
                    val pendingUser = viewModel.pendingUser
                    if (pendingUser != null) {
                        viewModel.updateWishlist(pendingUser)
                        viewModel.pendingUser = null
                    }
                }
            }
        }
    }
}
