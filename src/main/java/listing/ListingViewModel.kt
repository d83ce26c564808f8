package listing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.filter.toFacet
import app.catalog.filter.toProduct
import app.result.safeApiCall
import app.scroll.UiState
import io.constructor.core.ConstructorIo
import io.constructor.data.model.common.FilterFacet
import io.constructor.data.model.common.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shop.model.FilterSection
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.SortOption3
import wishlist.WishlistDelegate

/**
 * What a listing shows: a category (group id) or a brand. A term's results are search.SearchViewModel2's, a
 * collection's zenlerix.ZenlerixScreenViewModel's.
 */
sealed interface ListingSource {
    data class Category(val categoryId: String) : ListingSource
    data class Brand(val brandName: String) : ListingSource
}

/**
 * The product listings (category and brand results; missing altogether, the DI's ListingViewModel)
 * through the search SDK: 18 products a page, later pages
 * appended, a sort order, the facets of the last page as filter sections, and the chosen filter
 * values (facet name to values; a price range as "min-max"). A new sort or filter starts again
 * at page 1.
 */
class ListingViewModel(
    val wishlist: WishlistDelegate,
    private val constructorIo: ConstructorIo = ConstructorIo,
) : ViewModel() {
    var source: ListingSource? = null
    var page = 1
    val sortOrder = mutableStateOf(SortOption3.RELEVANCE)
    val selectedFilters = mutableStateOf<Map<String, List<String>>>(emptyMap())
    val filterSections = mutableStateOf<List<FilterSection>>(emptyList())
    val productListState = mutableStateOf(UiState())
    private var job: Job? = null

    init {
        wishlist.bind(viewModelScope)
    }

    /** Opens [source] (once: a listing already showing it keeps its pages, sort and filters). */
    fun open(source: ListingSource, sort: SortOption3?) {
        if (this.source == source) return
        this.source = source
        sort?.let { sortOrder.value = it }
        reload()
    }

    fun applySort(sort: SortOption3) {
        sortOrder.value = sort
        reload()
    }

    fun applyFilters(filters: Map<String, List<String>>) {
        selectedFilters.value = filters.filterValues { it.isNotEmpty() }
        reload()
    }

    fun clearFilters() = applyFilters(emptyMap())

    fun loadNextPage() {
        val current = productListState.value.data as Paginated<*>?
        if (current?.hasNextPage != true || productListState.value.loading) return
        page += 1
        load(current.items.filterIsInstance<ProductSearch>())
    }

    private fun reload() {
        page = 1
        load(emptyList())
    }

    private fun load(shown: List<ProductSearch>) {
        val source = source ?: return
        job?.cancel()
        productListState.value = productListState.value.copy(loading = true, error = null)
        job = viewModelScope.launch {
            val result = safeApiCall { fetch(source) }
            val page = result.data as PageResult?
            if (page == null) {
                productListState.value = UiState(productListState.value.data, result.error)
                return@launch
            }
            filterSections.value = page.facets.mapNotNull { toFacet(it) }
            val items = shown + page.results.mapNotNull { toProduct(it) }
            productListState.value = UiState(
                Paginated(items, null, total = page.total, hasNextPage = page.total > this@ListingViewModel.page * PAGE_SIZE),
            )
        }
    }

    private class PageResult(val results: List<Result>, val facets: List<FilterFacet>, val total: Int)

    private suspend fun fetch(source: ListingSource): PageResult {
        val filters = selectedFilters.value.map { it.key to it.value }
        val sort = sortOrder.value.sortKey
        val order = if (sortOrder.value == SortOption3.LOWEST_PRICE) "ascending" else "descending"
        val offset = (page - 1) * PAGE_SIZE
        val response = when (source) {
            is ListingSource.Category -> constructorIo.getBrowseResultsCRT("group_id", source.categoryId, filters, offset, PAGE_SIZE, sort, order)
                .response?.let { PageResult(it.results.orEmpty(), it.facets.orEmpty(), it.resultCount) }
            // A brand browse sends the brand in upper case.
            is ListingSource.Brand -> constructorIo.getBrowseResultsCRT("brand", source.brandName.uppercase(), filters, offset, PAGE_SIZE, sort, order)
                .response?.let { PageResult(it.results.orEmpty(), it.facets.orEmpty(), it.resultCount) }
        }
        return response ?: PageResult(emptyList(), emptyList(), 0)
    }

    companion object {
        /** Products a page. */
        const val PAGE_SIZE = 18
    }
}
