package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import shop.model.GroupingKey

class SfBrandFilterClear(
    val viewModel: SfShoppingResultViewModel,
    val filterKey: String,
    val filterValue: String,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // An empty list clears the BRAND grouping, and the sheet closes once applyFilter returns.
        viewModel.applyFilter(
            emptyList(), GroupingKey.BRAND,
            BrandResultCallback(viewModel, filterKey, filterValue, listState, 0)
        )
        viewModel.filterSheetOpen.value = false
    }
}
