/*
 * Clears the brand filter by applying an empty list under GroupingKey.BRAND with a kind-0
 * BrandResultCallback for filterKey, filterValue and listState, then sets hasResults false.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import androidx.compose.foundation.lazy.LazyListState
import shop.model.GroupingKey

class SfBrandFilterClear(
    val viewModel: ShoppingResultViewModel,
    val filterKey: String,
    val filterValue: String,
    val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        viewModel.applyFilter(
            emptyList(), GroupingKey.BRAND,
            BrandResultCallback(0, viewModel, filterKey, filterValue, listState)
        )
        viewModel.hasResults.value = false
    }
}
