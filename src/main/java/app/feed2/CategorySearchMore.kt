package app.feed2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CategorySearchMore(
    val viewModel: ShoppingResultViewModel,
    val categoryId: String
) : () -> Unit {
    override fun invoke() {
        val v = viewModel
        // Skips while brandPage differs from brandPaging.h(), which loadMoreBrands keeps apart
        // until it finishes.
        if (v.brandPage != v.brandPaging.h()) return
        val loaded = v.brandPagingState.value.data?.items ?: emptyList()
        v.viewModelScope.launch {
            v.loadMoreBrands(categoryId, loaded)
        }
    }
}
