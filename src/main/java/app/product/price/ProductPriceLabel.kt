/*
 * Composable price label for a basket item that shows the formatted unit price and gives screen
 * readers a longer spoken description.
 */
package app.product.price

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.actions.ColoredText
import app.actions.baseDark
import app.util.shared.AppUtils as SharedAppUtils
import app.util6.AppUtils
import latam.valnodor.R
import shop.model.BasketItem

object ProductPriceLabel {

    @Composable
    fun showPrice(product: BasketItem, modifier: Modifier) {
        val price = product.unitPrice
        // priceText is both the visible label and the tail of the spoken description.
        val priceText = AppUtils.formatCurrency(SharedAppUtils.getStringResource(R.string.basket_screen_gift), 4, price)
        val oldPrice = product.oldPrice
        // The discount wording is used only when oldPrice exists and is strictly higher; for
        // example, old 10 and new 8 gets it, while equal prices use the plain wording.
        val text = if (oldPrice != null && oldPrice > price) {
            "${SharedAppUtils.getStringResource(R.string.basket_screen_current_price_with_discount)} $priceText"
        } else {
            "${SharedAppUtils.getStringResource(R.string.basket_screen_current_price)} $priceText"
        }
        // The passed modifier is not applied; the label always starts from a plain Modifier.
        ColoredText(priceText, Modifier.semantics(mergeDescendants = false) { contentDescription = text }, fontWeight = true, baseDark)
    }
}
