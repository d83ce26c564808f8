package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import kotlin.coroutines.Continuation
import model.ProductSearchResult
import shop.model.ProductSearch
import app.scroll.UiState

/**
 * Loads the next page of the brand (kind 0) or category (any other kind) results of [id] after
 * [items], the ones loaded (the body of the load-more suspend lambda; continuation unused).
 */
class ResultsLoadMore(
    val viewModel: ShoppingResultViewModel,
    val id: String,
    val items: List<Any?>,
    val continuation: Continuation<*>?,
    val kind: Int,
) {
    suspend fun invokeSuspend() = when (kind) {
        0 -> viewModel.loadMoreBrands(id, items)
        else -> viewModel.loadMoreCategories(id, items)
    }
}

suspend fun ShoppingResultViewModel.loadMoreCategories(categoryId: String, items: List<Any?>) {
    categorySearchState.value = categorySearchState.value.copy(loading = true)
    // The page is incremented before the fetch, so after page 1 the request asks for page 2. An
    // empty filter-chip list is sent as null.
    lastCategoryPage++
    val paymentResult = searchByCategoryUseCase
        .fetch(categoryId, lastCategoryPage, getSearchState(), products.value.ifEmpty { null })

    // The loaded items come first. Null data drops the loaded items and keeps only the error.
    categorySearchState.value = UiState(data = (paymentResult.data as ProductSearchResult?)?.let { u ->
        ProductSearchResult(items.filterIsInstance<ProductSearch>() + u.items, u.options, u.total, u.hasMore)
    }, error = paymentResult.error, loading = false)

    // This runs last, so a fetch that throws leaves loading true and the page counters apart.
    categoryPage.intValue = categoryPage.intValue + 1
}

/**
 * Loads the next brand page and puts it after the items already loaded.
 */
suspend fun ShoppingResultViewModel.loadMoreBrands(categoryId: String?, items: List<Any?>) {
    brandSearchState.value = brandSearchState.value.copy(loading = true)
    lastBrandPage++
    val filteredResult = searchByBrandUseCase.fetch(
        categoryId,
        lastBrandPage,
        getSearchState(),
        products.value.ifEmpty { null },
    )

    brandSearchState.value = UiState(data = (filteredResult.data as ProductSearchResult?)?.let {
        ProductSearchResult(items.filterIsInstance<ProductSearch>() + it.items, it.options, it.total, it.hasMore)
    }, error = filteredResult.error, loading = false)

    brandPage.intValue = brandPage.intValue + 1
}
