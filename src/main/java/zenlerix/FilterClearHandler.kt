/*
 * Clears the filters from a list of search filters. It empties the stored filters, passes
 * applyFilters the grouped list and the list without available stores, and then marks that no
 * filter is applied.
 */
package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import app.filter.removeAvailableStores
import shop.model.FilterGrouping
import shop.model.SearchFilter

class FilterClearHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val listState: LazyListState,
) : (List<SearchFilter>) -> Unit {
    override fun invoke(filters: List<SearchFilter>) {
        viewModel.filters.value = emptyList()
        viewModel.applyFilters(
            groupedFilters = with(FilterGrouping) { filters.groupFilters() },
            listState = listState,
            searchFilters = filters.removeAvailableStores(),
        )
        viewModel.isFilterApplied.value = false
    }
}
