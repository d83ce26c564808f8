package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import shop.model.GroupingKey

class SfCategoryFilterClear(
    val viewModel: SfShoppingResultViewModel,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // An empty list clears the CATEGORY grouping, and the sheet closes once applyFilter
        // returns.
        viewModel.applyFilter(
            emptyList(), GroupingKey.CATEGORY,
            CategoryAction(viewModel, listState, 0)
        )
        viewModel.filterSheetOpen.value = false
    }
}
