package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import app.filter.removeAvailableStores
import shop.model.FilterGrouping
import shop.model.SearchFilter

class FilterConfirmHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val listState: LazyListState,
) : (List<SearchFilter>?) -> Unit {
    override fun invoke(filters: List<SearchFilter>?) {
        // A null list is treated as empty. In that case applyFilters clears the filters and
        // reloads the whole zenlerix.
        val groupedFilters = with(FilterGrouping) { (filters ?: emptyList()).groupFilters() }
        val searchFilters = (filters ?: emptyList()).removeAvailableStores()
        viewModel.applyFilters(groupedFilters, searchFilters, listState)
        // This is set to true even when the list was empty and the unfiltered zenlerix was
        // reloaded.
        viewModel.isFilterApplied.value = true
    }
}
