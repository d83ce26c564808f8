package app.feed2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shop.model.AppResult
import model.Categories

/**
 * Loads the next page of brand results when the current page has been reached.
 */
class SearchMoreHandler(
    val viewModel: ShoppingResultViewModel,
    val brandName: String,
) : () -> Unit {
    override fun invoke() {
        // Loads only when brandPage equals the paging's current page; otherwise the call does
        // nothing.
        if (viewModel.brandPage == viewModel.brandPaging.currentPage()) {
            val categoryIds = (viewModel.searchResult.value as AppResult<Categories>)
                .data
                ?.items
                .orEmpty()
            viewModel.viewModelScope.launch {
                ResultsLoadMore(viewModel, brandName, categoryIds, null, 0).invokeSuspend()
            }
        }
    }
}
