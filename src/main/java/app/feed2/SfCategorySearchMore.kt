package app.feed2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SfCategorySearchMore(
    val viewModel: SfShoppingResultViewModel,
    val categoryId: String
) : () -> Unit {
    override fun invoke() {
        val v = viewModel
        // Returns while categoryPage and categoryPaging.h() differ. Null data counts as no loaded
        // items.
        if (v.categoryPage != v.categoryPaging.h()) return
        val loaded = v.categoryPagingState.value.data?.items ?: emptyList()
        v.viewModelScope.launch {
            v.loadMoreCategories(categoryId, loaded)
        }
    }
}
