/*
 * Renders one row of a two-column product grid inside a lazy list item. For each product it works
 * out a grid position, a checked state, click handlers and an optional pickup badge, then draws a
 * ProductCell. Each cell writes its measured height into the shared sizeState, and that value is
 * read back as every cell's thumbnail size. The selectable and checkable flags decide which of the
 * supplied callbacks are attached to each card.
 */
package app.product.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.impression.trackImpression as trackImpressionsFor
import app.livedata.ComposeSupport
import shared.findDefaultPickupStore
import shop.model.Paginated
import shop.model.NoBadge
import shop.model.Pickup
import shop.model.ProductSearch
import shop.model.SearchFilterOption
import shop.model.SlotContent

class ItemListContent(
    val items: List<ProductSearch>,
    val groupOffset: Int,
    val scope: Density,
    val onItemClick: (ProductSearch) -> Unit,
    val selectable: Boolean,
    val checkable: Boolean,
    val labelFilter: (String) -> Boolean,
    val onItemChecked: (ProductSearch) -> Unit,
    val onItemAction: (ProductSearch) -> Unit,
    val onActionDone: () -> Unit,
    val trailingActionHandler: (ProductSearch) -> Unit,
    val config: Paginated<*>?,
    val rowContent: (ProductSearch, Int, String?) -> Unit,
    val enabled: Boolean,
    val sizeState: MutableState<Dp>
) {
    /**
     * Must run inside a LazyItemScope; the cells go left to right in one Row and each takes an
     * equal weight.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        val productIterator = items.iterator()

        Row() {
            var productIndex = 0
            while (productIterator.hasNext()) {
                val product = productIterator.next()
                // Position of the item across all rows, two items per row
                val position = groupOffset * 2 + productIndex
                val gridCellModifier = Modifier
                    .onSizeChanged { sizeState.value = with(scope) { it.height.toDp() } }
                    .weight(1f)
                // The product is looked up in labelFilter only when both selectable and checkable
                // are set, using variantId or, if that is null, id; otherwise it counts as
                // unchecked.
                val itemIsChecked =
                    if (selectable && checkable) labelFilter(product.variantId ?: product.id) else false

                // Impression tracking is keyed by product name and reports through onItemClick.
                val trackingModifier = gridCellModifier.trackImpressionsFor(
                    key = product.name
                ) {
                    onItemClick(product)
                }

                // Selectable and checkable cells use onItemChecked; selectable cells that are not
                // checkable run onItemAction and then onActionDone; non-selectable cells get no
                // card handler.
                val itemClickHandler: ((ProductSearch) -> Unit)? =
                    if (selectable) {
                        if (checkable) onItemChecked else { { item: ProductSearch -> onItemAction(item); onActionDone() } }
                    } else null
                // Follows the same rules as the card handler, except that the checkable case uses
                // trailingActionHandler.
                val actionHandler: ((ProductSearch) -> Unit)? =
                    if (selectable) {
                        if (checkable) trailingActionHandler else { { item: ProductSearch -> onItemAction(item); onActionDone() } }
                    } else null

                // A null filter list is treated as empty, so no pickup location is found.
                val pickupLocation = findDefaultPickupStore(config?.filters.orEmpty().filterIsInstance<SearchFilterOption>())

                // A found store gives a Pickup badge only if its name is not blank, differs from
                // its id and appears in the product's availableStoreIds. Otherwise the badge is
                // null, and the warehouse check is skipped. For example, a store with id 12 and
                // name 12 gives null.
                val pickupBadge: SlotContent? =
                    if (pickupLocation != null) {
                        val pickupLocationId = pickupLocation.id
                        val resolvedPickupStoreName = pickupLocation.name

                        if (!resolvedPickupStoreName.isBlank() && resolvedPickupStoreName != pickupLocationId && product.availableStoreIds.contains(pickupLocationId))
                            Pickup(pickupLocation)
                        else null
                    } else if (product.isAvailableInWarehouse == true) {
                        NoBadge
                    } else null

                // Non-selectable cells pass null for isChecked rather than false.
                ComposeSupport.ProductCell(
                    item = product,
                    onClick = { rowContent(product, position, null) },
                    modifier = trackingModifier,
                    thumbnailSize = sizeState.value,
                    enabled = enabled,
                    onCardClick = itemClickHandler,
                    onActionClick = actionHandler,
                    isChecked = if (selectable) itemIsChecked else null,
                    showWarehouseBadge = product.isAdProduct,
                    badgeType = pickupBadge
                )
                productIndex++

                // Fills the free cell of a row with an odd number of items
                if (items.size % 2 != 0) {
                    // Takes weight 1 like a product cell, so the empty cell fills the width of a
                    // missing item.
                    Surface(
                        modifier = Modifier.weight(1f)
                    ) {}
                }
            }
        }
    }
}
