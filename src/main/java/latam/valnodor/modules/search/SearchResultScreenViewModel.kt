/*
 * Runs paged product searches and keeps the accumulated results in one state holder.
 * onSearchTermSelected resets paging and calls fetchResults, which asks for one 20-item page and
 * appends it to the products already shown. It logs a search-view analytics event once per term
 * and turns errors into error state. handleSearchResult then sends search or not-found events.
 * currentPage and requestCount are shared by these calls, so they must run in this order for each
 * term.
 */
package latam.valnodor.modules.search

import B.SearchUseCase
import C7.buildSearchUrl
import C7.searchViewEvent
import Ha.AnalyticsService
import Ha.SearchRequest
import Na.AppResult
import Na.FilterSection
import Na.SearchCorrection
import Na.SearchErrorType
import Na.SearchParams
import Na.SearchResponse
import Na.SortOption
import Na.ProductSearchItem
import P0.safeApiCall
import Q3.LocationRequest
import R4.ShowcaseAnalyticsUseCase
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b0.KeyboardController
import eb.AddressUiState
import ja.ProductRepository
import k6.SearchException
import kotlinx.coroutines.launch
import r7.SearchRepository
import t3.SearchFormatter
import vb.SearchTermType
import x6.SearchAnalyticsUseCase
import Db.SearchDeserializer
import fc.Logger

class SearchResultScreenViewModel(
    private val searchRepository: SearchRepository,
    private val analyticsService: AnalyticsService,
    private val showcaseUseCase: LocationRequest,
    private val getInstallmentUseCase: SearchAnalyticsUseCase,
    private val sendShowcaseImpressionAnalyticsUseCase: ShowcaseAnalyticsUseCase,
    private val linxEventsRepository: SearchUseCase,
) : ViewModel() {
    private val resultsState = mutableStateOf(AddressUiState<FilterSection>())

    private var currentPage = 1
    private var requestCount = 1

    private val contentState = mutableStateOf(AddressUiState<Any>())
    private val sortOption = mutableStateOf(SortOption.RELEVANCE)
    private val searchUrl = mutableStateOf<String?>(null)
    private val searchTerm = mutableStateOf("")

    fun getResultsState(): AddressUiState<FilterSection> = resultsState.value

    suspend fun fetchResults() {
        // Products already shown. Each call appends one page to these.
        val currentProducts = getResultsState().data?.products ?: emptyList()
        val searchParams = SearchParams(currentPage, sortOption.value, searchTerm.value)
        // Fails with a ClassCastException unless the repository's dataSource is a
        // ProductRepository.
        val api = searchRepository.dataSource as ProductRepository

        // Asks for a fixed 20 results per page, and the hasMore calculation below assumes that
        // same size.
        val params = mapOf(
            "terms" to searchParams.term,
            "resultsPerPage" to 20.toString(),
            "sortBy" to SearchFormatter.format(searchParams.sortOption),
            "productFormat" to "complete",
            "showOnlyAvailable" to "false",
            "allowRedirect" to "false",
            "page" to searchParams.page.toString()
        )

        val result = safeApiCall { api.search(params) }
        val response = result.data
        // requestCount is reset to 1 only by onSearchTermSelected, so the URL and view event are
        // produced once per term, on the first response that has products.
        if (response?.products != null && requestCount == 1) {
            val url = buildSearchUrl(searchTerm.value, SearchTermType.SEARCH)
            searchUrl.value = url
            analyticsService.logEvent(searchViewEvent(url, response.products))
            requestCount++
        }

        val error = result.error
        if (error != null) {
            // Any error other than NotFound replaces the results with the error and stops, leaving
            // the page number unchanged.
            if (error.type != SearchErrorType.NotFound) {
                setResultsState(AddressUiState(error = error))
                return
            }
            if (contentState.value.data == null) {
                viewModelScope.launch {
                    contentState.value = AddressUiState(isLoading = true)
                }
            }
        }

        val total = response?.totalCount ?: 0
        // The new page is appended to the products already shown
        val products = currentProducts + toProductList(result)
        // With 45 results in total, page 2 gives 45 > 40, so more pages exist. Page 3 gives 45 >
        // 60, so there are no more.
        val hasMore = total > currentPage * 20
        // Advances on success and on NotFound alike, so the next call fetches the following page.
        currentPage++
        setResultsState(
            AddressUiState(
                data = FilterSection(products, response?.filters, response?.sortOptions, total, hasMore)
            )
        )
        handleSearchResult(result)
    }

    /**
     * Replaces the previous results with a loading state before fetching, so fetchResults appends
     * to that state's data instead of the old term's products.
     */
    fun onSearchTermSelected(term: String, keyboardController: KeyboardController?) {
        viewModelScope.launch {
            keyboardController?.hide()
            searchTerm.value = term
            currentPage = 1
            requestCount = 1
            setResultsState(AddressUiState(isLoading = true))
            fetchResults()
        }
    }

    /**
     * Gives an empty list when there is no data or no products.
     */
    fun toProductList(result: AppResult<SearchResponse>): List<ProductSearchItem> {
        val products = result.data?.products?.map { product ->
            product
        } ?: listOf()
        return products
    }

    /**
     * Sends the search event whenever there is response data. A NotFound error also sends a
     * not-found event. Its suggested term is read from the error body, or is empty if parsing
     * throws SearchException, which is logged. Other exceptions propagate.
     */
    suspend fun handleSearchResult(result: AppResult<SearchResponse>) {
        val response = result.data
        if (response != null) {
            linxEventsRepository.sendSearchEvent(
                SearchRequest(searchTerm.value, response.searchId, response.products)
            )
        }

        val error = result.error
        if (error == null || error.type != SearchErrorType.NotFound) {
            return
        }
        val searchCorrection =
            try {
                SearchDeserializer.fromJson(SearchCorrection::class.java, error.body)
            } catch (t: SearchException) {
                Logger.log(t)
                null
            }
        linxEventsRepository.sendSearchNotFoundEvent(
            SearchRequest(
                searchTerm.value,
                searchCorrection?.suggestedTerm() ?: "",
                emptyList()
            )
        )
    }

    fun setResultsState(value: AddressUiState<FilterSection>) {
        resultsState.value = value
    }
}
