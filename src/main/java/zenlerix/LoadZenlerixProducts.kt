/*
 * Loads the first page of a collection into the view model. It marks the list as loading, resets
 * the page and scroll, and stores the grouped filters. It then searches with the stored key, value
 * and sort, and publishes the mapped page along with any error. loadZenlerix stores the key and
 * value first, then loads with no filters.
 */
package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.scroll.UiState
import app.result.safeApiCall
import io.constructor.core.ConstructorIo
import shop.model.Paginated
import shop.model.SearchFilter
import shop.model.SearchZenlerixParams
import search2.ZenlerixPage
import search2.searchHotsite

suspend fun loadZenlerixProducts(
    viewModel: ZenlerixScreenViewModel,
    listState: LazyListState,
    groupedFilters: ArrayList<Pair<String, ArrayList<String>>>,
    searchFilters: List<SearchFilter>,
) = with(viewModel) {
    productListState.value = productListState.value.copy(loading = true)
    currentPage = 1
    // The list is replaced by page 1, so it scrolls back to the top.
    listState.requestScrollToItem(0)
    val fetchedFilters = groupedFilters
    filters.value = fetchedFilters
    val request = SearchZenlerixParams(
        key = zenlerixKey.value,
        value = zenlerixValue.value,
        page = currentPage,
        resultsPerPage = 18,
        sortBy = sortOrder.value,
        filters = filters.value,
    )
    // The zenlerix search goes through the Constructor.io SDK
    val response = safeApiCall { searchHotsite(ConstructorIo, request) }
    // When data is null, paginated stays null and the UI state carries only response.error.
    val zenlerix = response.data as ZenlerixPage?
    val paginated = if (zenlerix == null) {
        null
    } else {
        val total = zenlerix.content.totalProducts
        val products = applyHomeDeliveryAvailabilityUseCase(zenlerix.content.products)
        val filters = applyPickupStoreFacetUseCase(zenlerix.content.filters)
        Paginated(
            items = products,
            total = total,
            filters = filters,
            sort = zenlerix.content.sortOptions,
            hasNextPage = zenlerix.content.totalProducts > currentPage * 18,
        )
    }
    productListState.value = UiState(
        data = paginated,
        error = response.error,
    )
    currentSection = 1
    // One select-content filter event is tracked for each search filter that has a list id;
    // filters without one are skipped.
    for (filter in searchFilters) {
        filter.list?.id?.let {
            analyticsService.track(AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("filter", it, null)))
        }
    }
}

/**
 * A collection's first page (the view model's loadZenlerix; missing altogether, written from its call): its key and
 * value, then the page without filters.
 */
suspend fun loadZenlerix(viewModel: ZenlerixScreenViewModel, key: String, value: String, listState: LazyListState) {
    viewModel.zenlerixKey.value = key
    viewModel.zenlerixValue.value = value
    loadZenlerixProducts(viewModel, listState, ArrayList(), emptyList())
}
