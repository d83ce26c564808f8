/*
 * Load-more callback that launches the next fetch for term only when currentPage equals
 * lastLoadedPage.
 */
package search

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLaunch

class SearchMoreHandler(
    val viewModel: SearchResultScreenViewModel,
    val term: String,
) : () -> Unit {
    override fun invoke() {
        // For any other pair of values the call does nothing.
        if (viewModel.currentPage == viewModel.lastLoadedPage) {
            CoroutineLaunch.launch(
                viewModel.viewModelScope,
                null,
                null,
                androidx.lifecycle.s_2(viewModel, term, null, 12),
                3,
            )
        }
    }
}
