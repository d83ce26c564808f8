package app.ui.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.LabelText
import formatting.toCurrency
import latam.valnodor.R
import shop.model.ProductVariant

/**
 * The wish list's product cell: brand, name and price (a tap opens the product), "add to basket"
 * (or "unavailable") and "remove"; both wait while the product's change is [pending]. [onSelect]
 * is the cell's own wish-list toggle. Written from the wish list's calls; the kit's texts and buttons.
 */
@Composable
fun ProductCard(
    product: ProductVariant,
    pending: Boolean,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onRemove: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onSelect: () -> Unit,
    modifier: Modifier,
    horizontalPadding: Dp,
    minHeight: Dp,
) {
    Column(modifier.heightIn(min = minHeight).padding(horizontal = horizontalPadding).testTag("wishlist_item")) {
        Column(Modifier.clickable(onClick = onClick)) {
            product.brand?.let { CaptionText(it) }
            BodyText(product.name)
            LabelText(product.price.toCurrency(), bold = true)
        }
        AppButton(
            stringResource(if (product.available) R.string.wishlist_product_cell_add_product_button else R.string.wishlist_product_cell_unavailable_button),
            onAddToCart,
            enabled = product.available && !pending,
        )
        AppButton(stringResource(R.string.product_remove_from_wishlist), onRemove, style = ButtonStyle.Link, enabled = !pending)
    }
}
