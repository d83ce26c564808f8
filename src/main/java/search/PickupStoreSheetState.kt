/*
 * Builds the pickup-store filter sheet's UI state from a PickupStoreFilterState and the product's
 * filter options. It picks the store the trigger shows, counts the selected stores and binds the
 * sheet's callbacks to the state holder's own methods, while both store-list actions capture the
 * options list and the default store.
 */
package search

import app.filter.PickupStoreFilterUi
import app.product.ui.DeferredAction
import shop.model.PickupStoreSelection
import shop.model.SearchFilterOption
import shared.findDefaultPickupStore
import shared.findPickupStoreFilter

fun PickupStoreFilterState.createStoreSheetState(
    productOptions: List<SearchFilterOption>?,
    onOpenStoreList: (List<SearchFilterOption>) -> Unit
): PickupStoreFilterUi {
    // Null options count as empty, so both filter lookups find nothing and the count below is 0.
    val list = productOptions ?: emptyList()
    val defaultStore = findDefaultPickupStore(list)
    // Selected store first, then the default one, then the store matching the pending id.
    val triggerStore = selectedStore.value ?: defaultStore ?: pendingStoreId?.let { storeId ->
        findPickupStoreFilter(list)
            ?.filters
            ?.firstNotNullOfOrNull { option ->
                option.store?.takeIf { store -> store.id == storeId }
            }
            ?.let { store -> PickupStoreSelection(storeId = store.id, storeName = store.name) }
    }

    // With no pickup-store filter among the options, selectedCategoriesCount falls back to 0.
    return PickupStoreFilterUi(
        triggerStore = triggerStore,
        selectedStore = selectedStore.value,
        sheetState = sheetState,
        selectedCategoriesCount = findPickupStoreFilter(list)
            ?.filters
            ?.count { category -> category.store?.isSelected == true }
            ?: 0,
        isOpen = sheetVisible.value,
        onOpenStoreList = DeferredAction(this, onOpenStoreList, list, defaultStore, 3),
        onOptionsClick = ChooseFromSheetReference(this, onOpenStoreList, list, defaultStore),
        onOpen = this::openSheet,
        onDismiss = this::dismissSheet,
        onClose = this::hideSheet,
        onHide = this::showSheet,
        onApply = this::onSheetApply,
        onClear = this::clear
    )
}
