/*
 * Turns the filter chips chosen in the sort/filter sheet into a reload of the shopping result
 * list, picking the view model call by mode. ProductListContent wires each group in the same
 * order: the first mode of a group to price range, the second to specification, the third to sort.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import app.chip.FilterChipItem
import shop.model.SortOption3
import androidx.compose.foundation.lazy.LazyListState

// Modes 0..2 act on brand products, modes 3..5 on category products.
internal class ListResultHandler(
    private val mode: Int,
    private val viewModel: ShoppingResultViewModel,
    private val key: String,
    private val listState: LazyListState,
) : (List<FilterChipItem<*>>) -> Unit {
    override fun invoke(
        it: List<FilterChipItem<*>>,
    ) =
        when (mode) {
            // The chips go straight through as filters for the brand list.
            0, 1 -> viewModel.onBrandProductsLoaded(
                selectedKey = key,
                listState = listState,
                propertiesToFilter = it,
            )

            2 -> {
                // The first chip's value must be a SortOption3, or the cast throws. An empty list
                // falls back to RELEVANCE.
                viewModel.sortOption.value =
                    if (it.isNotEmpty()) it[0].value as SortOption3 else SortOption3.RELEVANCE
                // The load takes no sort argument, so the option is stored on the view model
                // first.
                viewModel.loadBrandProducts(
                    selectedKey = key,
                    listState = listState,
                )
            }

            3 -> viewModel.onCategoryProductsLoaded(
                selectedKey = key,
                listState = listState,
                propertiesToFilter = it,
            )

            4 -> {
                // Unlike mode 3, this clears the shown products and the results flag before
                // loading.
                viewModel.products.value = emptyList()
                viewModel.hasResults.value = false
                viewModel.onCategoryProductsLoaded(
                    selectedKey = key,
                    listState = listState,
                    propertiesToFilter = it,
                )
            }

            else -> {
                // Besides mode 5, this branch also catches any mode outside 0..4.
                viewModel.sortOption.value =
                    if (it.isNotEmpty()) it[0].value as SortOption3 else SortOption3.RELEVANCE
                viewModel.loadCategoryProducts(
                    selectedKey = key,
                    listState = listState,
                )
            }
        }
}
