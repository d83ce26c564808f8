package app.basket.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.AddProductBodyItem
import app.basket3.BasketRepository
import app.scroll.UiState
import auth2.AuthRepository
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Banner2
import shop.model.ProductVariant
import shop.model.Wishlist
import shop.model.WishlistItem
import wishlist.WishlistAction
import wishlist.WishlistDelegate

/**
 * The wishlist screen's state (missing altogether; the members WishlistScreen reads): the signed-in
 * customer's wish list through [wishlistDelegate] as a [Wishlist] of [WishlistItem]s, the products
 * being changed, and the add-to-basket result.
 */
class WishlistViewModel(
    val wishlistDelegate: WishlistDelegate,
    val authRepository: AuthRepository,
    val basketRepository: BasketRepository,
) : ViewModel() {
    val wishlist = mutableStateOf(UiState())
    val isLoggedIn = mutableStateOf(false)
    val pendingProductIds = mutableStateOf(emptySet<String>())
    val addToCartResult = mutableStateOf(AppResult())
    val wishlistResult = mutableStateOf(AppResult())
    /** The wish list's banners: no slot of this app's backend feeds them, so the list stays empty. */
    val banners = mutableStateOf(emptyList<Banner2>())

    /** A banner seen on the wish list ([banners] holds none here). */
    fun handleBannerImpression(banner: Banner2, index: Int) = Unit

    init {
        wishlistDelegate.bind(viewModelScope)
    }

    fun fetchWishlistProducts() {
        viewModelScope.launch {
            isLoggedIn.value = authRepository.getAuth()?.loggedUser != null
            wishlistDelegate.load()
            publish()
        }
    }

    private fun publish() {
        val state = wishlistDelegate.wishlistState()
        val items = (state.data as List<*>?)?.filterIsInstance<WishlistItem>()
        wishlist.value = UiState(items?.let { Wishlist("wish_list", it) }, state.error, state.loading)
        wishlistResult.value = AppResult(error = state.error)
    }

    private fun change(productId: String, block: suspend () -> Unit) {
        pendingProductIds.value = pendingProductIds.value + productId
        viewModelScope.launch {
            block()
            publish()
            pendingProductIds.value = pendingProductIds.value - productId
        }
    }

    fun onAddToWishlist(product: ProductVariant) = change(product.id) {
        wishlistDelegate.change(WishlistAction.ADD, product.id)
    }

    fun onRemoveWishlistItem(item: WishlistItem) = change(item.product.id) {
        wishlistDelegate.change(WishlistAction.REMOVE, item.product.id)
    }

    fun onAddToCart(product: ProductVariant) {
        viewModelScope.launch {
            addToCartResult.value = basketRepository.addBasketItems(arrayListOf(AddProductBodyItem(product.id, 1, null)))
        }
    }
}
