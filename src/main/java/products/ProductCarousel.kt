package products

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ProductCard
import shop.model.ProductSearch

/**
 * A row of product cards; a tap runs [onProductClick], and the first three positions also run their own
 * callback when given. Missing altogether; written from its callers.
 */
@Composable
fun ProductCarousel(
    products: List<ProductSearch>,
    onProductClick: (ProductSearch) -> Unit,
    modifier: Modifier = Modifier,
    onClickFirst: ((ProductSearch) -> Unit)? = null,
    onClickSecond: ((ProductSearch) -> Unit)? = null,
    onClickThird: ((ProductSearch) -> Unit)? = null,
) {
    val byPosition = listOf(onClickFirst, onClickSecond, onClickThird)
    LazyRow(modifier) {
        itemsIndexed(products) { index, product ->
            ProductCard(product, {
                byPosition.getOrNull(index)?.invoke(product)
                onProductClick(product)
            }, Modifier.width(180.dp), 0.dp)
        }
    }
}
