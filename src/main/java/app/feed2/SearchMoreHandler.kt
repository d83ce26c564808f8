package app.feed2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import latam.valnodor.modules.shopping.ShoppingResultViewModel
import model.ProductSearchResult

/**
 * Loads the next page of brand results when the current page has been reached.
 */
class SearchMoreHandler(
    val viewModel: ShoppingResultViewModel,
    val brandName: String,
) : () -> Unit {
    override fun invoke() {
        // Loads only when lastBrandPage equals the brand's current page; otherwise the call does
        // nothing.
        if (viewModel.lastBrandPage == viewModel.brandPage.intValue) {
            val categoryIds = (viewModel.brandSearchState.value
                .data as ProductSearchResult?)
                ?.items
                .orEmpty()
            viewModel.viewModelScope.launch {
                ResultsLoadMore(viewModel, brandName, categoryIds, null, 0).invokeSuspend()
            }
        }
    }
}
