/*
 * Callback that passes the filter values it receives, with the list state, to refreshList.
 */
package search

import androidx.compose.foundation.lazy.LazyListState

class FilterClearHandler(
    val viewModel: SearchViewModel2,
    val listState: LazyListState,
) : (List<Any?>) -> Unit {
    override fun invoke(params: List<Any?>) {
        viewModel.refreshList(params, listState)
    }
}
