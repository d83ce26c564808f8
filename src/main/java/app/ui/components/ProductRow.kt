package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.productcard.ProductCard
import shop.model.ProductSearch

/**
 * A showcase's products, each drawn by the product cell (app/productcard/ProductCard.kt): a tap on a
 * product's card hands it to [onProductClick]. With [isInWishlist], each product has a wishlist toggle: a wished product is removed; another is added while
 * [wishlistEnabled] (a signed-in customer), else it is kept as the pending product that a log-in adds.
 */
@Composable
fun ProductRow(
    products: List<ProductSearch>,
    onProductClick: (ProductSearch) -> Unit,
    modifier: Modifier = Modifier,
    wishlistEnabled: Boolean = false,
    isInWishlist: ((String) -> Boolean)? = null,
    onAddToWishlist: (String) -> Unit = {},
    onRemoveFromWishlist: (String) -> Unit = {},
    onPendingWishlist: (String) -> Unit = {},
) {
    Row(modifier.horizontalScroll(rememberScrollState())) {
        products.forEach { product ->
            val wished = isInWishlist?.invoke(product.id)
            val onHeart = if (wished == null) null else { _: ProductSearch ->
                when {
                    wished -> onRemoveFromWishlist(product.id)
                    wishlistEnabled -> onAddToWishlist(product.id)
                    else -> onPendingWishlist(product.id)
                }
            }
            Box(Modifier.testTag("product_${product.id}").clickable { onProductClick(product) }) {
                ProductCard(160.dp, product.isAdProduct, product, false, onProductClick, onHeart, null, wished, false, null)
            }
        }
    }
}
