package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import app.chip.FilterChipItem
import androidx.compose.foundation.lazy.LazyListState
import shop.model.GroupingKey
import shop.model.ListingSortOrder

/**
 * Helper class used as a callback for several actions of the brand results.
 * variant 0 and 3: reload the products
 * variant 1: open the filters grouped by brand
 * variant 2: apply the selected sort order and reload the products
 */
class BrandResultCallback(
    val variant: Int,
    val viewModel: ShoppingResultViewModel,
    val brandId: String,
    val textToReplace: String,
    val listState: LazyListState,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (variant) {
            0 -> {
                viewModel.loadProducts(brandId, textToReplace, listState)
            }
            1 -> {
                // Variant 1 expects p to be a non-null List.
                val selectedGroupBy = p as List<*>
                // Applying the filters calls back with variant 3, which reloads with the same
                // brand, text and list state.
                viewModel.applyFilter(selectedGroupBy.filterIsInstance<String>(), GroupingKey.BRAND, BrandResultCallback(3, viewModel, brandId, textToReplace, listState))
                viewModel.hasResults.value = true
            }
            2 -> {
                val chips = p as List<FilterChipItem<*>>
                val filters = viewModel.getSearchState()
                // Only the first chip sets the order; an empty list falls back to best seller
                // descending.
                val order = if (!chips.isEmpty()) {
                    chips[0].value as ListingSortOrder
                } else {
                    ListingSortOrder.BEST_SELLER_DESC
                }
                // The order is stored in the filter params before loadProducts runs.
                filters.sortBy = order
                viewModel.loadProducts(brandId, textToReplace, listState)
            }
            else -> {
                viewModel.loadProducts(brandId, textToReplace, listState)
            }
        }
    }
}
