/*
 * Click handler that clears the chip resolver's selection and sheet draft and resets the results,
 * then reloads the category through onCategoryProductsLoaded with null.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import androidx.compose.foundation.lazy.LazyListState

class CategoryFilterClear(
    val viewModel: ShoppingResultViewModel,
    val categoryId: String,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        val chips = viewModel.chipResolver
        chips.selection = null
        chips.sheetDraft = null
        // Emptying products also means later loadMoreCategories calls send null as the filter
        // list.
        viewModel.products.value = emptyList()
        viewModel.hasResults.value = false
        viewModel.onCategoryProductsLoaded(null, categoryId, listState)
    }
}
