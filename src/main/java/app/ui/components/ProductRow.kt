package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.text.BodyText
import shop.model.ProductSearch

/**
 * A showcase's products: a tap on a product hands it to [onProductClick]. With [isInWishlist],
 * each product has a wishlist toggle: a wished product is removed; another is added while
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
    Column(modifier) {
        products.forEach { product ->
            Row {
                BodyText(product.name, Modifier.clickable { onProductClick(product) })
                if (isInWishlist == null) return@Row
                val wished = isInWishlist(product.id)
                TextButton(
                    onClick = {
                        when {
                            wished -> onRemoveFromWishlist(product.id)
                            wishlistEnabled -> onAddToWishlist(product.id)
                            else -> onPendingWishlist(product.id)
                        }
                    },
                    modifier = Modifier.testTag("wishlist_${product.id}"),
                ) { Text(if (wished) "♥" else "♡") }
            }
        }
    }
}
