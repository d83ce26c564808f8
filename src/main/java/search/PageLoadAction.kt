package search

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SectionType
import app.analytics2.SelectContentEventParams
import api.apiCall
import data.searchHotsite
import app.feed2.AnalyticsSource
import feed.buildListName
import feed.sectionItemListEvent
import zenlerix.ZenlerixScreenViewModel
import shop.model.ErrorCode
import shop.model.Paginated
import shop.model.SearchFilter
import shop.model.SearchZenlerixParams
import t1.b0_2
import app.scroll.UiState

/**
 * Runs one of two page loads, chosen by the constructor used: kind 0 is the search load and kind 1
 * is the zenlerix load.
 */
class PageLoadAction {
    private val kind: Int
    /**
     * Only the fields set by the chosen constructor are initialized. Reading the other branch's
     * lateinit fields throws.
     */
    private lateinit var viewModel: SearchViewModel2
    private lateinit var listState: b0_2
    private lateinit var items: ArrayList<Any?>
    private lateinit var filters: List<SearchFilter>
    private lateinit var zenlerix: ZenlerixScreenViewModel
    private lateinit var label: String
    private lateinit var input: String

    constructor(
        viewModel: SearchViewModel2,
        listState: b0_2,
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

    /**
     * scope is not used. The branch is picked by kind alone.
     */
    suspend operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> loadSearchPage()
            else -> loadZenlerixPage()
        }
    }

    private suspend fun loadSearchPage() {
        viewModel.uiState = viewModel.uiState.copy(isLoading = true)
        // Page goes back to 1 before the request, so hasNext below is computed for the first page
        // only.
        viewModel.page = 1
        b0_2.i(listState, 0)
        // The items list becomes the request's filters. The filters list is used only for the
        // analytics events below.
        viewModel.searchParams = viewModel.searchParams.copy(filters = items)
        val result = viewModel.searchRepository.launchSearch(viewModel.searchParams)
        val data = result.data
        val title = data?.title
        if (title != null) {
            viewModel.query = title
        }
        viewModel.selectedCategory = data?.banner
        val error = result.error
        // NotFound resets the search and still publishes a page. Any other error sets the error
        // state and returns, so banners and analytics are skipped.
        if (error != null) {
            if (error.type != ErrorCode.NotFound) {
                viewModel.uiState = UiState(error = error)
                return
            }
            viewModel.resetSearch()
        }
        val currentItems = viewModel.uiState.data?.items ?: emptyList()
        val count = data?.totalProducts ?: 0
        // New results are placed ahead of the items already shown.
        val pageItems = viewModel.productItems(result) + currentItems
        val filterList = data?.filters?.let { viewModel.filterMapper.mapFilters(it) }
        // With 40 products on page 1, hasNext is true because 40 > 18. With 18 products it is
        // false.
        val paginated = Paginated(
            items = pageItems,
            filters = filterList,
            sortOptions = result.data?.sortOptions,
            count = count,
            // 18 products per page
            hasNext = count > viewModel.page * 18,
        )
        viewModel.uiState = UiState(data = paginated)
        viewModel.pageCount = 1
        val redirectUrl = result.data?.redirectUrl
        // A missing redirect clears banners left over from an earlier search.
        if (redirectUrl != null) {
            viewModel.sponsoredBanners = viewModel.resolveSearchUrl(redirectUrl)
        } else {
            viewModel.sponsoredBanners = null
        }
        for (filter in filters) {
            val id = filter.list?.id
            // Filters without a list id send no event.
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
        val currentItems = zenlerix.uiState.data?.items ?: emptyList()
        val zenlerixParams = SearchZenlerixParams(
            zenlerixKey = zenlerix.zenlerixKey,
            zenlerixValue = zenlerix.zenlerixValue,
            page = zenlerix.currentPage,
            sortType = zenlerix.sortOrder,
            filters = zenlerix.filters,
        )
        val constructorIo = zenlerix.zenlerixRepository.dataSource.constructorIo
        val result = apiCall { searchHotsite(constructorIo, zenlerixParams) }
        val data = result.data
        val products = data?.content?.products
        // The item list event is sent only when products arrived and the section is 1. The
        // listName is stored on zenlerix.
        if (products != null && zenlerix.currentSection == 1) {
            val listName = buildListName("$label:$input", AnalyticsSource.ZENLERIX)
            zenlerix.listName = listName
            zenlerix.analyticsService.track(
                sectionItemListEvent(listName, products, label, input, SectionType.ZENLERIX),
            )
        }
        val banner = data?.banner
        // A null banner keeps the brand already selected.
        if (banner != null) {
            zenlerix.selectedBrand = banner
        }
        val count = data?.content?.totalProducts ?: 0
        val pageItems = zenlerix.productMapper.mapProducts(data?.content?.products ?: emptyList()) + currentItems
        val filterList = data?.content?.filters?.let { zenlerix.filterMapper.mapFilters(it) }
        zenlerix.uiState = UiState(
            data = Paginated(
                items = pageItems,
                filters = filterList,
                sortOptions = result.data?.content?.sortOptions,
                count = count,
                // 18 products per page
                hasNext = count > zenlerix.currentPage * 18,
            ),
        )
    }
}
