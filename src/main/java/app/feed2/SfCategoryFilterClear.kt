/*
 * Clears the category filter by applying an empty list under GroupingKey.CATEGORY with a kind-0
 * CategoryAction bound to listState, then sets hasResults false.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import androidx.compose.foundation.lazy.LazyListState
import shop.model.GroupingKey

class SfCategoryFilterClear(
    val viewModel: ShoppingResultViewModel,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        viewModel.applyFilter(
            emptyList<String>(), GroupingKey.CATEGORY,
            CategoryAction(viewModel, listState, 0)
        )
        viewModel.hasResults.value = false
    }
}
