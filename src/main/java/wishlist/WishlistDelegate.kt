package wishlist

import androidx.compose.runtime.mutableStateOf
import app.beacon.AddProductToWishlistDataRequest
import app.beacon.CreateWishlistDataRequest
import app.beacon.CustomerProductListItemResponse
import app.beacon.ProductListApi
import app.result.safeApiCall
import app.scroll.UiState
import auth2.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the last wishlist change did: the screens pick the "added" or "removed" message from it. */
enum class WishlistAction {
    ADD,
    REMOVE;

    val isAdded: Boolean get() = this == ADD
}

/**
 * The signed-in customer's wishlist as the view models share it (search, product, home, listings):
 * bound to a view model's scope, it loads the customer's "wish_list" product list; add, remove and
 * toggle change it on the backend and load it again. Its state's data is the list's items.
 */
class WishlistDelegate(
    private val api: ProductListApi,
    private val authRepository: AuthRepository,
) {
    private var scope: CoroutineScope? = null
    private var listId: String? = null
    private val state = mutableStateOf(UiState())
    private val action = mutableStateOf<WishlistAction?>(null)

    fun bind(scope: CoroutineScope) {
        this.scope = scope
        scope.launch { load() }
    }

    fun wishlistState(): UiState = state.value

    fun lastAction(): WishlistAction? = action.value

    /** The state under the name the listing screen reads it. */
    fun currentState(): UiState = state.value

    /** Whether the wish list can be changed: a signed-in customer's list has loaded. */
    fun isEnabled(): Boolean = state.value.data != null

    @Suppress("UNCHECKED_CAST")
    private fun items(): List<CustomerProductListItemResponse> =
        state.value.data as List<CustomerProductListItemResponse>? ?: emptyList()

    private fun itemOf(productId: String): CustomerProductListItemResponse? =
        items().firstOrNull { it.product?.id == productId || it.masterProductId == productId }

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
        val customerId = authRepository.getAuth()?.loggedUser?.id ?: return
        state.value = state.value.copy(loading = true)
        val result = safeApiCall {
            val list = api.getProductLists(customerId, "product,images,prices,availability")
                .data?.firstOrNull { it.type == "wish_list" }
            listId = list?.id
            list?.items ?: emptyList<CustomerProductListItemResponse>()
        }
        state.value = UiState(result.data, result.error)
    }

    suspend fun change(change: WishlistAction, productId: String) {
        val customerId = authRepository.getAuth()?.loggedUser?.id ?: return
        val result = safeApiCall {
            // A customer without a wish list gets one on the first add.
            val id = listId ?: api.createProductList(customerId, CreateWishlistDataRequest()).id.also { listId = it }
            when (change) {
                WishlistAction.ADD -> api.addItem(customerId, id, AddProductToWishlistDataRequest(productId))
                WishlistAction.REMOVE -> itemOf(productId)?.let { api.deleteItem(customerId, id, it.id) }
            }
        }
        if (result.error != null) {
            state.value = state.value.copy(error = result.error)
            return
        }
        action.value = change
        load()
    }
}
