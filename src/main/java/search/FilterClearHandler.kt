package search

import lazylist.LazyListState

class FilterClearHandler(
    val viewModel: SearchResultScreenViewModel,
    val listState: LazyListState,
) : (List<Any?>) -> Unit {
    override fun invoke(params: List<Any?>) {
        // Passes the list unchanged, together with the bound list state.
        viewModel.refreshList(params, listState)
    }
}
