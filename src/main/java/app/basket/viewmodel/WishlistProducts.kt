/*
 * Lists the wish list's products in a lazy column, two to a row. Each row is drawn by
 * wishlistItems, with callbacks that pass the item's product on, or the item itself for removal.
 */
package app.basket.viewmodel

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.scroll.UiState
import shop.model.Banner2 as Banner
import shop.model.ProductVariant
import shop.model.Wishlist
import shop.model.WishlistItem

/** The wish list's products, two to a row ([wishlistItems]). */
@Composable
fun WishlistProducts(
    wishlistUiState: UiState,
    @Suppress("UNUSED_PARAMETER") banners: List<Banner>,
    @Suppress("UNUSED_PARAMETER") onBannerClick: (Banner) -> Unit,
    @Suppress("UNUSED_PARAMETER") onBannerImpression: (Banner, Int) -> Unit,
    onProductClick: (ProductVariant) -> Unit,
    onAddToCart: (ProductVariant) -> Unit,
    onAddToWishlist: (ProductVariant) -> Unit,
    onRemoveWishlistItem: (WishlistItem) -> Unit,
    pendingIds: Set<String>,
) {
    // Null data or a wish list without products gives an empty list. Entries that are not
    // WishlistItem are dropped.
    val items = (wishlistUiState.data as Wishlist?)?.products?.filterIsInstance<WishlistItem>() ?: emptyList()
    LazyColumn {
        // chunked(2) pairs the items, so five items give rows of 2, 2 and 1, and the last row may
        // hold a single item.
        items(items.chunked(2)) { row ->
            wishlistItems(row, { onProductClick(it.product) }, { onAddToCart(it.product) }, onRemoveWishlistItem, { onAddToWishlist(it.product) }, pendingIds)
        }
    }
}
