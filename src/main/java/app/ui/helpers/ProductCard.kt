package app.ui.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import shop.model.ProductVariant
import wishlist.WishlistContentLambda

/**
 * The wish list's product cell (written from the wish list's call): the code's cell, kind 0 of
 * wishlist/WishlistContentLambda (the picture with its heart: a tap removes the product, [onRemove], or adds
 * it again, [onSelect]; brand, name and price; "add to basket", [onAddToCart], or "unavailable", waiting while
 * the product's change is [pending]), at least [minHeight] high; a tap on the cell opens the product.
 */
@Composable
fun ProductCard(
    product: ProductVariant,
    pending: Boolean,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onRemove: () -> Unit,
    onSelect: () -> Unit,
    modifier: Modifier,
    horizontalPadding: Dp,
    minHeight: Dp,
) {
    Column(modifier.heightIn(min = minHeight).clickable(onClick = onClick).testTag("wishlist_item")) {
        WishlistContentLambda(null, horizontalPadding.value, product, onRemove, onSelect, onAddToCart, pending)
            .invoke(this, currentComposer, 0)
    }
}
