/*
 * Fills a LazyListScope with one ShippingMethodCard per basket item, keyed by itemId. When kind is
 * 0, the cards sit between a header item and a footer item.
 */
package app.basket

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyRowItemsBuilder(
    private val items: List<BasketItem>,
    private val navigationUrl: String,
    private val rowItemIds: Boolean,
    private val valueSet: (String) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                lazyListScope.item(content = shippingListHeader)
                // Keys come from itemId, so every item needs a distinct id, because Compose
                // rejects duplicate keys in a lazy list.
                lazyListScope.items(items, key = { it.itemId }) { item ->
                    ShippingMethodCard(item, navigationUrl, rowItemIds, valueSet)
                }
                lazyListScope.item(content = shippingListFooter)
            }

            else -> {
                lazyListScope.items(items, key = { it.itemId }) { item ->
                    ShippingMethodCard(item, navigationUrl, rowItemIds, valueSet)
                }
            }
        }
    }
}
