/*
 * Load-more trigger that hands the loaded category items to loadMoreCategories on the view model's
 * coroutine scope when the two page counters match.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.ProductSearchResult

class CategorySearchMore(
    val viewModel: ShoppingResultViewModel,
    val categoryId: String
) : () -> Unit {
    override fun invoke() {
        val v = viewModel
        // Skips while lastCategoryPage differs from categoryPage, which loadMoreCategories keeps
        // apart until it finishes.
        if (v.lastCategoryPage != v.categoryPage.intValue) return
        // With no data yet the loaded list is empty, so the next page becomes the whole result.
        val loaded = (v.categorySearchState.value.data as ProductSearchResult?)?.items ?: emptyList()
        // invoke returns without waiting, and a repeat call is dropped by the guard once
        // loadMoreCategories has raised lastCategoryPage.
        v.viewModelScope.launch {
            v.loadMoreCategories(categoryId, loaded)
        }
    }
}
