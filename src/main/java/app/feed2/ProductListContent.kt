/*
 * Draws a divider and the sort/filter sheet for a paginated product result. It feeds the sheet the
 * result's filters and sort and the view model's current sort option. Each sheet callback is a
 * ListResultHandler at mode, mode + 1 or mode + 2, so a base mode of 0 or 3 picks brand or
 * category handling.
 */
package app.feed2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.filter.SortFilterSheet
import mp.ContentDivider
import shop.model.AppResult
import shop.model.Paginated
import shop.model.ProductSearch
import t1.LazyListState

@Composable
internal fun ProductListContent(
    mode: Int,
    produtos: AppResult<Paginated<ProductSearch>>,
    viewModel: ShoppingResultViewModel,
    selectedKey: String,
    listState: LazyListState,
    onProductClick: (ProductSearch) -> Unit,
) {
    ContentDivider()
    // This stays null while the result has no data. The same value feeds both the sheet and the
    // store sheet state.
    val filters = produtos.data?.filters
    SortFilterSheet(
        filters = filters,
        sort = produtos.data?.sort,
        sortOption = viewModel.getSortOption(),
        onPriceRangeChange = remember(key1 = viewModel, key2 = selectedKey, key3 = listState) { ListResultHandler(mode = mode, key = selectedKey, viewModel = viewModel, listState = listState) },
        onSpecificationSelected = remember(key1 = viewModel, key2 = selectedKey, key3 = listState) { ListResultHandler(mode = mode + 1, key = selectedKey, viewModel = viewModel, listState = listState) },
        onSortOptionSelected = remember(key1 = viewModel, key2 = selectedKey, key3 = listState) { ListResultHandler(mode = mode + 2, key = selectedKey, viewModel = viewModel, listState = listState) },
        pickupState = null,
        storeSheetState = createStoreSheetState(filters = filters, pickupState = viewModel.chipResolver, onProductClick = onProductClick),
    )
}
