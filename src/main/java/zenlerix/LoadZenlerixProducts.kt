package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.scroll.UiState
import app.search.data.SearchCoroutineBody
import app.util6.ButtonComposables
import io.constructor.core.ConstructorIo
import shop.model.Paginated
import shop.model.SearchFilter
import shop.model.SearchZenlerixParams
import unnamed.ComposeSupport

suspend fun loadZenlerixProducts(
    viewModel: ZenlerixScreenViewModel,
    listState: LazyListState,
    groupedFilters: ArrayList<SearchFilter>,
    searchFilters: List<SearchFilter>,
) = with(viewModel) {
    // Copies the current state with loading set to true before the request starts.
    productListState.value = ComposeSupport.copyState(productListState.value, loading = true)
    // Any filter change restarts paging at page 1 and scrolls to the top, so old positions never
    // point into the new result.
    currentPage = 1
    listState.scrollToItem(0)
    val fetchedFilters = groupedFilters
    filters.value = fetchedFilters
    val request = SearchZenlerixParams(
        zenlerixKey.value,
        zenlerixValue.value,
        currentPage,
        sortOrder.value,
        filters = filters.value,
    )
    // The zenlerix search goes through the Constructor.io SDK
    val response = ButtonComposables.runSearch(SearchCoroutineBody(request, ConstructorIo, null, 0))
    val zenlerix = response.data
    // A failed search leaves paginated null, and response.error is carried into the state.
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
            sort = zenlerix.content.sort,
            hasNextPage = zenlerix.content.totalProducts > currentPage * 18,
        )
    }
    productListState.value = UiState(
        data = paginated,
        error = response.error,
    )
    currentSection = 1
    // Sends one select-content event for each filter that has a list id. Filters without an id are
    // not tracked.
    for (filter in searchFilters) {
        filter.list?.id?.let {
            analyticsService.track(x = AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("filter", it, null)))
        }
    }
}
