/*
 * Loads a page of products into one of two screen view models and publishes the result as a
 * UiState holding a Paginated list. The search path starts over at page 1 and replaces the shown
 * list. It also resets the page counters, scroll position and sponsored banners, then tracks the
 * chosen filters and impressions. The zenlerix path requests zenlerix.currentPage and appends its
 * products to the items already shown. Each constructor sets only its own fields, and invoke picks
 * the path that reads just those fields.
 */
package search

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SectionType
import app.analytics2.SelectContentEventParams
import app.result.safeApiCall
import androidx.compose.foundation.lazy.LazyListState
import search2.SearchPage
import search2.ZenlerixPage
import search2.searchHotsite
import app.feed2.AnalyticsSource
import feed.buildListName
import feed.sectionItemListEvent
import zenlerix.ZenlerixScreenViewModel
import shop.model.ErrorCode
import shop.model.Paginated
import shop.model.SearchFilter
import shop.model.SearchZenlerixParams
import app.scroll.UiState

/**
 * Runs one of two page loads, chosen by the constructor used: kind 0 is the search load and kind 1
 * is the zenlerix load.
 */
class PageLoadAction {
    /**
     * Fixed by the constructor; any value other than 0 takes the zenlerix path.
     */
    private val kind: Int
    /**
     * Fields 29 to 32 are set only by the search constructor and 33 to 35 only by the zenlerix
     * one; reading a lateinit field of the other kind throws.
     */
    private lateinit var viewModel: SearchViewModel2
    private lateinit var listState: LazyListState
    private lateinit var items: ArrayList<Any?>
    private lateinit var filters: List<SearchFilter>
    private lateinit var zenlerix: ZenlerixScreenViewModel
    private lateinit var label: String
    private lateinit var input: String

    constructor(
        viewModel: SearchViewModel2,
        listState: LazyListState,
        items: ArrayList<Any?>,
        filters: List<SearchFilter>,
    ) {
        kind = 0
        this.viewModel = viewModel
        this.listState = listState
        this.items = items
        this.filters = filters
    }

    constructor(
        zenlerix: ZenlerixScreenViewModel,
        label: String,
        input: String,
    ) {
        kind = 1
        this.zenlerix = zenlerix
        this.label = label
        this.input = input
    }

    suspend operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> loadSearchPage()
            else -> loadZenlerixPage()
        }
    }

    private suspend fun loadSearchPage() {
        // The loading flag is only set here; the UiState built at the end, or on error, replaces
        // the whole state.
        viewModel.uiState = viewModel.uiState.copy(loading = true)
        // Going back to page 1 and scrolling to the top makes the new results start at the top of
        // the list.
        viewModel.page = 1
        listState.requestScrollToItem(0)
        // Only the elements of items that are shop.model.Filter become search filters; any other
        // element is dropped.
        viewModel.searchParams = viewModel.searchParams.copy(filters = items.filterIsInstance<shop.model.Filter>())
        val result = viewModel.searchRepository.launchSearch(viewModel.searchParams)
        val data = result.data as SearchPage?
        val title = data?.title
        if (title != null) {
            viewModel.query = title
        }
        viewModel.selectedCategory = data?.banner
        val error = result.error
        // NotFound still builds an empty page after resetSearch; any other error shows the error
        // and returns, skipping banners, filter tracking and impressions.
        if (error != null) {
            if (error.type != ErrorCode.NotFound) {
                viewModel.uiState = UiState(error = error)
                return
            }
            viewModel.resetSearch()
        }
        // With no data the count is 0, so hasNextPage is false; with 40 products, 40 > 1 * 18
        // gives true.
        val count = data?.totalProducts ?: 0
        // The first page of the new filters: the items shown before them go.
        val pageItems = viewModel.productItems(result)
        val filterList = data?.filters?.let { viewModel.filterMapper.mapFilters(it) }
        val paginated = Paginated(
            items = pageItems,
            filters = filterList,
            sort = data?.sortOptions,
            total = count,
            // 18 products per page
            hasNextPage = count > viewModel.page * 18,
        )
        viewModel.uiState = UiState(data = paginated)
        // Resetting pageCount to 1 starts the page count again for the new filters.
        viewModel.pageCount = 1
        val redirectUrl = result.data?.redirectUrl
        // Without a redirect URL the previous sponsored banners are cleared.
        if (redirectUrl != null) {
            viewModel.sponsoredBanners = viewModel.resolveSearchUrl(redirectUrl)
        } else {
            viewModel.sponsoredBanners = null
        }
        // This iterates the constructor's filters list rather than items, sending one
        // SELECT_CONTENT per filter and skipping filters whose list id is null.
        for (filter in filters) {
            val id = filter.list?.id
            if (id != null) {
                viewModel.analyticsService.track(
                    AnalyticsEvent(
                        AnalyticsEvent2.SELECT_CONTENT,
                        SelectContentEventParams("filter", id, null),
                    ),
                )
            }
        }
        viewModel.sendImpressions(result)
    }

    private suspend fun loadZenlerixPage() {
        // The shown items are read before the request; with no Paginated data the list starts
        // empty.
        val currentItems = (zenlerix.productListState.value.data as Paginated<*>?)?.items ?: emptyList()
        val zenlerixParams = SearchZenlerixParams(
            key = zenlerix.zenlerixKey.value,
            value = zenlerix.zenlerixValue.value,
            page = zenlerix.currentPage,
            resultsPerPage = 18,
            sortBy = zenlerix.sortOrder.value,
            filters = zenlerix.filters.value,
        )
        val constructorIo = zenlerix.zenlerixRepository.dataSource.constructorIo
        val result = safeApiCall { searchHotsite(constructorIo, zenlerixParams) }
        val data = result.data as ZenlerixPage?
        val products = data?.content?.products
        // The item list event is sent only when products arrived and the section is 1. The
        // listName is stored on zenlerix.
        if (products != null && zenlerix.currentSection == 1) {
            // The list name joins label and input with a colon and is kept on zenlerix for later
            // use.
            val listName = buildListName("$label:$input", AnalyticsSource.ZENLERIX)
            zenlerix.listName = listName
            zenlerix.analyticsService.track(
                sectionItemListEvent(listName, products, label, input, SectionType.ZENLERIX),
            )
        }
        val banner = data?.banner
        // Without a banner, selectedBrand keeps its previous value.
        if (banner != null) {
            zenlerix.selectedBrand.value = banner.description
        }
        // For example, with currentPage 2 and 36 products, 36 > 2 * 18 is false, so no further
        // page is offered.
        val count = data?.content?.totalProducts ?: 0
        // The next page follows the items already shown.
        val pageItems = currentItems + zenlerix.applyHomeDeliveryAvailabilityUseCase(data?.content?.products ?: emptyList())
        val filterList = data?.content?.filters?.let { zenlerix.applyPickupStoreFacetUseCase.mapFilters(it) }
        zenlerix.productListState.value = UiState(
            data = Paginated(
                items = pageItems,
                filters = filterList,
                sort = data?.content?.sortOptions,
                total = count,
                // 18 products per page
                hasNextPage = count > zenlerix.currentPage * 18,
            ),
        )
    }
}
