/*
 * Confirm callback that turns the received items into a price range and category filters, starts
 * ApplyFiltersJob in the view model's scope, and then sets uiState to true.
 */
package search

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLaunch
import filters.FilterCategories
import lazylist.LazyListState
import model.FilterValues

class FilterConfirmHandler(
    val viewModel: SearchResultScreenViewModel,
    val listState: LazyListState,
) : (List<Any?>?) -> Unit {
    override fun invoke(items: List<Any?>?) {
        // A null list is read as empty, so both parsers always receive a list.
        val priceRange = FilterValues.fromItems(items ?: emptyList())
        val categoryFilters = FilterCategories.fromItems(items ?: emptyList())

        CoroutineLaunch.launch(
            viewModel.viewModelScope,
            null,
            null,
            ApplyFiltersJob(
                viewModel,
                listState,
                priceRange,
                categoryFilters,
                null,
            ),
            3,
        )

        // Written right after the launch call returns.
        viewModel.uiState.value = true
    }
}
