package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import shop.model.ProductSearch

/**
 * A showcase's product card at least [minHeight] tall (the row's measured height): the original product cell
 * (app/productcard/ProductCard.kt), a tap opening the product. Missing altogether; written from its callers.
 */
@Composable
fun ProductCard(product: ProductSearch, onClick: () -> Any?, modifier: Modifier, minHeight: Dp) {
    Box(modifier.heightIn(min = minHeight).clickable { onClick() }) {
        app.productcard.ProductCard(null, false, product, false, { onClick() }, null, null, null, false, null)
    }
}
