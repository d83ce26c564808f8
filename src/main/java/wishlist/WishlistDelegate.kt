package wishlist

import androidx.compose.runtime.mutableStateOf
import app.beacon.SessionRepository
import app.scroll.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.Wishlist
import shop.model.WishlistItem

/** What the last wishlist change did: the screens pick the "added" or "removed" message from it. */
enum class WishlistAction {
    ADD,
    REMOVE;

    val isAdded: Boolean get() = this == ADD
}

/**
 * The signed-in customer's wishlist as the view models share it (search, product, home, listings):
 * bound to a view model's scope, it loads the wish list through the app's SessionRepository (the
 * customer's "wish_list" product list, kept there); add, remove and toggle change it there. Its
 * state's data is the list's items (WishlistItem); it keeps the last change for the screens'
 * messages.
 */
class WishlistDelegate(
    private val sessionRepository: SessionRepository,
) {
    private var scope: CoroutineScope? = null
    private val state = mutableStateOf(UiState())
    private val action = mutableStateOf<WishlistAction?>(null)

    fun bind(scope: CoroutineScope) {
        this.scope = scope
        scope.launch { load() }
    }

    fun wishlistState(): UiState = state.value

    fun lastAction(): WishlistAction? = action.value

    /** Shows [message] as the wish list's error. */
    fun showError(message: String) {
        state.value = state.value.copy(error = AppError(message = message))
    }

    /** The state under the name the listing screen reads it. */
    fun currentState(): UiState = state.value

    /** Whether the wish list can be changed: a signed-in customer's list has loaded. */
    fun isEnabled(): Boolean = state.value.data != null

    private fun items(): List<WishlistItem> =
        (state.value.data as List<*>?)?.filterIsInstance<WishlistItem>() ?: emptyList()

    private fun itemOf(productId: String): WishlistItem? =
        items().firstOrNull { it.product.id == productId || it.product.masterId == productId }

    fun isWishlisted(productId: String): Boolean = itemOf(productId) != null

    fun addToWishlist(productId: String) {
        scope?.launch { change(WishlistAction.ADD, productId) }
    }

    fun removeFromWishlist(productId: String) {
        scope?.launch { change(WishlistAction.REMOVE, productId) }
    }

    fun toggle(productId: String) {
        if (isWishlisted(productId)) removeFromWishlist(productId) else addToWishlist(productId)
    }

    /** Loads the wish list of the signed-in customer; a guest has none, and the state stays empty. */
    suspend fun load() {
        state.value = state.value.copy(loading = true)
        sessionRepository.syncSession()
        publish()
    }

    /** The session repository's wish list as this state. */
    private fun publish() {
        val session = sessionRepository.state.value
        state.value = UiState((session.data as Wishlist?)?.products, session.error)
    }

    suspend fun change(change: WishlistAction, productId: String) {
        val result = when (change) {
            WishlistAction.ADD -> sessionRepository.refreshSession(productId)
            // An item is removed by its id in the list.
            WishlistAction.REMOVE -> sessionRepository.refreshSessionAlt(itemOf(productId)?.id ?: return)
        }
        if (result.error != null) {
            state.value = state.value.copy(error = result.error)
            return
        }
        // Nothing changed (no signed-in customer).
        if (result.data == null) return
        action.value = change
        publish()
    }
}
