package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ThumbnailSize
import app.ui.spacing.HorizontalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.LabelText
import formatting.toCurrency
import media.ImageSize
import products.ProductImage
import shop.model.BasketItem

// Written from its one call, OrderConfirmationContent's list of the order's products (an order's
// items are basket items, as OrderMapper keeps them).

/** One of a placed order's products: its picture, brand, name, units and price. */
@Composable
fun ProductItem(item: Any?, modifier: Modifier = Modifier) {
    if (item !is BasketItem) return
    Row(modifier) {
        ProductImage(item.imageUrl, item.productName, ThumbnailSize.Medium.size.let { ImageSize(it, it) })
        HorizontalSpacer()
        Column {
            LabelText(item.brand)
            BodyText(item.productName)
            item.variationName?.let { CaptionText(it) }
            BodyText(item.quantity.toString() + " x " + item.price.toCurrency())
        }
    }
}
