/*
 * Fetches the next page of search results for SearchViewModel2 and appends it to the products
 * already shown. It reads viewModel.page, sortOrder, query and searchParams.filters, so the caller
 * sets the page number before invoking. The category banner and sponsored banners are updated only
 * on page 1, and the item list event is sent only while pageCount is 1.
 */
package search

import app.feed2.AnalyticsSource
import feed.buildListName
import feed.itemListEvent
import shop.model.ErrorCode
import shop.model.Paginated
import shop.model.SearchParams
import app.scroll.UiState
import search2.SearchPage

class SearchPageLoader(
    private val viewModel: SearchViewModel2,
) {
    /**
     * Requests viewModel.page with the current sort, query and filters, and places the results
     * after the items already shown.
     */
    suspend operator fun invoke(scope: Any?) {
        // Captured before the request so the new page is appended to it.
        val currentItems = (viewModel.uiState.data as Paginated<*>?)?.items ?: emptyList()
        val params = SearchParams(
            page = viewModel.page,
            sort = viewModel.sortOrder,
            terms = viewModel.query,
            filters = viewModel.searchParams.filters,
        )
        val result = viewModel.searchRepository.launchSearch(params)
        val data = result.data as SearchPage?
        val title = data?.title
        if (title != null) {
            viewModel.query = title
        }
        // Later pages keep the category chosen by the first page.
        if (viewModel.page == 1) {
            viewModel.selectedCategory = data?.banner
        }
        val products = data?.products
        // This runs before the error check, so the list event can be sent even when the result
        // also carries an error.
        if (products != null && viewModel.pageCount == 1) {
            val listName = buildListName(viewModel.query, AnalyticsSource.SEARCH)
            viewModel.listName = listName
            viewModel.analyticsService.track(itemListEvent(listName, products))
        }
        val error = result.error
        // NotFound resets the search and continues with an empty page; any other error replaces
        // the state and returns.
        if (error != null) {
            if (error.type != ErrorCode.NotFound) {
                viewModel.uiState = UiState(error = error)
                return
            }
            viewModel.resetSearch()
        }
        val count = data?.totalProducts ?: 0
        // The next page follows the items already shown.
        val pageItems = currentItems + viewModel.productItems(result)
        val filterList = data?.filters?.let { viewModel.filterMapper.mapFilters(it) }
        val paginated = Paginated(
            items = pageItems,
            filters = filterList,
            sort = data?.sortOptions,
            total = count,
            // 18 products per page
            hasNextPage = count > viewModel.page * 18,
        )
        // An empty merged list resets the search, yet the empty Paginated is still published.
        if (pageItems.isEmpty()) {
            viewModel.resetSearch()
        }
        viewModel.uiState = UiState(data = paginated)
        // Sponsored banners change only on page 1; later pages keep them.
        if (viewModel.page == 1) {
            val redirectUrl = result.data?.redirectUrl
            if (redirectUrl != null) {
                viewModel.sponsoredBanners = viewModel.resolveSearchUrl(redirectUrl)
            } else {
                viewModel.sponsoredBanners = null
            }
        }
        viewModel.sendImpressions(result)
    }
}
