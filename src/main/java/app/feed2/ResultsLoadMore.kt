package app.feed2

import shop.model.AppResult
import shop.model.Paginated

suspend fun ShoppingResultViewModel.loadMoreCategories(categoryId: String, items: List<Any?>) {
    categoryPagingState.value = categoryPagingState.value.copy(loading = true)
    // The page is incremented before the fetch, so after page 1 the request asks for page 2. An
    // empty product list is sent as null.
    categoryPage++
    val paymentResult = searchByBrandUseCase
        .fetchPaymentOptions(categoryId, categoryPage, getSortOption(), getProducts().ifEmpty { null }, pendingRedirect)

    // New items come first. Null data drops the loaded items and keeps only the error.
    categoryPagingState.value = AppResult(data = paymentResult.data?.let { u ->
        Paginated(u.items + items, u.filters, u.facets, u.total, u.hasMore)
    }, error = paymentResult.error, loading = false)

    // This runs last, so a fetch that throws leaves loading true and the page counters apart.
    categoryPaging.i(categoryPaging.h() + 1)
}

/**
 * Loads the next brand page and puts the items already loaded after the new ones.
 */
suspend fun ShoppingResultViewModel.loadMoreBrands(categoryId: String?, items: List<Any?>) {
    brandPagingState.value = brandPagingState.value.copy(loading = true)
    brandPage++
    val filteredResult = searchByCategoryUseCase.fetchFilteredOptions(
        categoryId,
        brandPage,
        getSortOption(),
        getProducts().ifEmpty { null },
        getBrandFilter()
    )

    brandPagingState.value = AppResult(data = filteredResult.data?.let {
        Paginated(it.items + items, it.filters, it.facets, it.total, it.hasMore)
    }, error = filteredResult.error, loading = false)

    brandPaging.i(brandPaging.h() + 1)
}
