/*
 * Draws the wishlist screen in Compose. WishlistScreen reads BasketViewModel state, starts a
 * wishlist fetch once, and shows snackbars for add-to-cart success and wishlist errors. It then
 * hands plain values and view-model callbacks to WishlistContent. WishlistContent shows a header
 * with the item count and passes flags from the UiState, together with error, empty and product
 * content lambdas, to r1_2.c. wishlistItems lays out one row of product cards that share a
 * measured height.
 */
package app.basket.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import app.snackbar.LocalSnackbarController
import app.ui.header.WishlistHeader
import app.ui.helpers.ProductCard
import app.scroll.UiState
import latam.valnodor.R
import shop.model.Banner2 as Banner
import shop.model.ProductVariant
import shop.model.Wishlist
import shop.model.WishlistItem

/**
 * Puts every item in one Row with weight 1f per card and binds each callback to its own item;
 * pendingIds is matched against item.product.id.
 */
@Composable
fun wishlistItems(
    items: List<WishlistItem>,
    onProductClick: (WishlistItem) -> Unit,
    onAddToCart: (WishlistItem) -> Unit,
    onRemoveItem: (WishlistItem) -> Unit,
    onSelectItem: (WishlistItem) -> Unit,
    pendingIds: Set<String>,
) {
    // Shared by all cards in the row: each card's onSizeChanged overwrites it with that card's
    // height in dp, and every ProductCard receives it, so the value is whichever card was measured
    // last. It starts at 0.dp.
    var productHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Row {
        for (item in items) {
            ProductCard(
                item.product,
                pendingIds.contains(item.product.id),
                { onProductClick(item) },
                { onAddToCart(item) },
                { onRemoveItem(item) },
                { onSelectItem(item) },
                Modifier
                    .onSizeChanged { size ->
                        productHeight = with(density) { size.height.toDp() }
                    }
                    .weight(1f),
                0.dp,
                productHeight,
            )
            // A row with an odd number of items gets an empty cell so the card keeps its width
            if (items.size % 2 != 0 && item === items.last()) {
                // Example: with 1 item, the card and this Surface each get weight 1f, so the card
                // fills half the row instead of all of it; with 2 items nothing is added.
                Surface(modifier = Modifier.weight(1f)) {}
            }
        }
    }
}

@Composable
fun WishlistScreen(
    onLoginRedirect: () -> Unit,
    onCreateAccountRedirect: () -> Unit,
    onRedirectToHomeClick: () -> Unit,
    onRedirectToProductDetail: (ProductVariant) -> Unit,
    onBannerRedirectClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BasketViewModel = hiltViewModel(),
) {
    val snackbarController = LocalSnackbarController.current
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val successMessage = stringResource(R.string.wishlist_screen_add_product_success)
    val pendingProductIds = viewModel.pendingProductIds

    // Keyed on Unit, so the fetch runs when the screen enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchWishlistProducts()
    }

    val addToCartResult = viewModel.addToCartResult.value
    // Keyed on the result, so the effect reruns each time a different result arrives; a result
    // with null data shows no snackbar.
    LaunchedEffect(addToCartResult) {
        if (addToCartResult.data != null) {
            snackbarController.showSuccess(successMessage)
        }
    }

    val wishlistResult = viewModel.wishlistResult.value
    // The error is shown through its message. A result with a null error shows nothing.
    LaunchedEffect(wishlistResult) {
        wishlistResult.error?.let { snackbarController.showError(it.message) }
    }

    WishlistContent(
        wishlistUiState = viewModel.wishlist.value,
        banners = viewModel.banners.value,
        isLoggedIn = viewModel.isLoggedIn.value,
        pendingIds = pendingProductIds.value,
        onLoginRedirect = onLoginRedirect,
        onCreateAccountRedirect = onCreateAccountRedirect,
        onFetchWishlist = viewModel::fetchWishlistProducts,
        onRedirectToHomeClick = onRedirectToHomeClick,
        onProductClick = { productVariant -> onRedirectToProductDetail(productVariant) },
        onAddToCart = viewModel::onAddToCart,
        onAddToWishlist = viewModel::onAddToWishlist,
        onRemoveWishlistItem = viewModel::onRemoveWishlistItem,
        onBannerClick = { banner -> onBannerRedirectClick(banner) },
        onBannerImpression = viewModel::handleBannerImpression,
        modifier = modifier,
    )
}

@Composable
fun WishlistContent(
    wishlistUiState: UiState,
    banners: List<Banner>,
    isLoggedIn: Boolean,
    pendingIds: Set<String>,
    onLoginRedirect: () -> Unit,
    onCreateAccountRedirect: () -> Unit,
    onFetchWishlist: () -> Unit,
    onRedirectToHomeClick: () -> Unit,
    onProductClick: (ProductVariant) -> Unit,
    onAddToCart: (ProductVariant) -> Unit,
    onAddToWishlist: (ProductVariant) -> Unit,
    onRemoveWishlistItem: (WishlistItem) -> Unit,
    onBannerClick: (Banner) -> Unit,
    onBannerImpression: (Banner, Int) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // Example: null data or null products gives 0, and a wishlist with 3 products gives 3;
        // data that is neither a Wishlist nor null makes the cast throw.
        val itemCount = (wishlistUiState.data as Wishlist?)?.products?.size ?: 0
        WishlistHeader(itemCount, null)
        // False for null data, null products or an empty list, so a missing wishlist and an empty
        // one give the same flag.
        val hasProducts = !(wishlistUiState.data as Wishlist?)?.products.isNullOrEmpty()
        // Only whether an error is set matters here; the error itself is not passed on.
        val hasError = wishlistUiState.error != null
        // Picks the loading, error, empty or product content from the wishlist state
        r1_2.c(
            hasProducts,
            wishlistUiState.loading,
            hasError,
            {},
            { WishlistErrorContent(onFetchWishlist) },
            {
                WishlistEmptyContent(
                    isLoggedIn,
                    onRedirectToHomeClick,
                    onLoginRedirect,
                    onCreateAccountRedirect,
                )
            },
            {
                WishlistProducts(
                    wishlistUiState,
                    banners,
                    onBannerClick,
                    onBannerImpression,
                    onProductClick,
                    onAddToCart,
                    onAddToWishlist,
                    onRemoveWishlistItem,
                    pendingIds,
                )
            },
        )
    }
}
