package search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.analytics5.ImpressionTracker
import app.scroll.UiState
import kotlinx.coroutines.launch
import search2.FilterMapper
import search2.SearchPage
import search2.SearchRepository
import search2.toFilter
import shop.model.AppResult
import shop.model.ListingBanner
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.SearchFilter
import shop.model.SearchParams
import shop.model.SortOption3

/**
 * The search results' view model (SearchViewModel2, the handlers' search.SearchResultScreenViewModel; missing
 * altogether, written from its loaders): a term's pages through the search SDK, 18 a page, its sort and chosen
 * filters. The first page (a term, a sort or filters) is PageLoadAction's kind 0, each next one SearchPageLoader.
 */
class SearchViewModel2(
    val searchRepository: SearchRepository,
    val analyticsService: AnalyticsTracker,
    private val impressionTracker: ImpressionTracker,
) : ViewModel() {
    var uiState by mutableStateOf(UiState())
    var page = 1
    /** The pages loaded for the term: the list event goes with the first. */
    var pageCount = 1
    var query = ""
    var sortOrder = SortOption3.RELEVANCE
    var searchParams = SearchParams(page = 1, sort = SortOption3.RELEVANCE, terms = "", filters = null)
    var selectedCategory: ListingBanner? = null
    var listName: String? = null
    /** Where the search sends the term instead of its results (the SDK sends none). */
    var sponsoredBanners: String? = null
    /** The page's facets, the filter bar's and sheet's sections. */
    val filterMapper = FilterMapper()
    /** The filters chosen in the sheet. */
    var chosenFilters by mutableStateOf<List<SearchFilter>>(emptyList())

    /** Opens [term] (once: results already showing it keep their pages) on [sort]. */
    fun open(term: String, sort: SortOption3?, listState: LazyListState) {
        if (query == term && uiState.data != null) return
        query = term
        sort?.let { sortOrder = it }
        searchParams = SearchParams(page = 1, sort = sortOrder, terms = term, filters = null)
        applyFilters(chosenFilters, listState)
    }

    /** The first page of the chosen [filters]. */
    fun applyFilters(filters: List<SearchFilter>, listState: LazyListState) {
        chosenFilters = filters
        viewModelScope.launch { PageLoadAction(this@SearchViewModel2, listState, ArrayList(filters.map { it.toFilter() }), filters)(this) }
    }

    /** The first page of the filters left ([filters]; none: every filter cleared), as the clear handler asks. */
    fun refreshList(filters: List<Any?>, listState: LazyListState) = applyFilters(filters.filterIsInstance<SearchFilter>(), listState)

    fun applySort(sort: SortOption3, listState: LazyListState) {
        sortOrder = sort
        searchParams = searchParams.copy(sort = sort)
        applyFilters(chosenFilters, listState)
    }

    /** The next page, once the last one says there is one. */
    fun loadNextPage() {
        val shown = uiState.data as Paginated<*>?
        if (shown?.hasNextPage != true || uiState.loading) return
        page += 1
        pageCount += 1
        uiState = uiState.copy(loading = true)
        viewModelScope.launch { SearchPageLoader(this@SearchViewModel2)(this) }
    }

    fun productItems(result: AppResult): List<ProductSearch> = (result.data as SearchPage?)?.products.orEmpty()

    /** A term that finds nothing has no next page: back to the first. */
    fun resetSearch() {
        page = 1
    }

    fun resolveSearchUrl(url: String): String = url

    /** The products' impressions (each once). */
    fun sendImpressions(result: AppResult) {
        productItems(result).forEach(impressionTracker::trackProductView)
    }
}
