package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.analytics2.AnalyticsTracker
import app.config.ConfigHolder
import kotlinx.coroutines.launch
import search.PickupStoreFilterState
import app.scroll.UiState
import search2.FilterMapper
import shop.model.ProductSearch
import shop.model.SearchFilter
import shop.model.SortOption3
import promotion.PromotionClickRepository

class ZenlerixScreenViewModel(
    val zenlerixRepository: ConfigHolder,
    val promotionClickRepository: PromotionClickRepository,
    val analyticsService: AnalyticsTracker,
    val applyPickupStoreFacetUseCase: FilterMapper,
    val applyHomeDeliveryAvailabilityUseCase: (List<ProductSearch>) -> List<ProductSearch>,
    accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Seeded once with the favorite store known when the view model is built. Later account
     * changes are not read here.
     */
    val sessionTracker = PickupStoreFilterState(accountRepository.userState.value?.favoriteStoreId)

    val productListState = mutableStateOf(UiState())

    /**
     * currentPage is 1-based and feeds the hasNextPage check in loadZenlerixProducts.
     */
    var currentPage: Int = 1
    var currentSection: Int = 1

    val sortOrder = mutableStateOf(SortOption3.RELEVANCE)
    val selectedCategory = mutableStateOf<String?>(null)
    val selectedBrand = mutableStateOf<String?>(null)
    val zenlerixKey = mutableStateOf("")
    val zenlerixValue = mutableStateOf("")
    val filters = mutableStateOf<List<Pair<String, ArrayList<String>>>>(emptyList())
    val isFilterApplied = mutableStateOf(false)

    var isInitialized = false

    fun applyFilters(
        groupedFilters: ArrayList<Pair<String, ArrayList<String>>>,
        searchFilters: List<SearchFilter>,
        listState: LazyListState,
    ) {
        // Non-empty groups trigger a filtered product load. Empty groups clear the filters and
        // reload the whole zenlerix using the stored key and value.
        if (groupedFilters.isNotEmpty()) {
            viewModelScope.launch {
                loadZenlerixProducts(
                    viewModel = this@ZenlerixScreenViewModel,
                    listState = listState,
                    groupedFilters = groupedFilters,
                    searchFilters = searchFilters,
                )
            }
        } else {
            filters.value = emptyList()
            loadZenlerix(
                zenlerixKey = zenlerixKey.value,
                zenlerixValue = zenlerixValue.value,
                listState = listState,
            )
        }
    }

    fun loadZenlerix(
        zenlerixKey: String,
        zenlerixValue: String,
        listState: LazyListState,
    ) {
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            // The named arguments resolve to the top-level loadZenlerix, not to this method, which
            // avoids calling itself recursively.
            loadZenlerix(
                viewModel = this@ZenlerixScreenViewModel,
                key = zenlerixKey,
                value = zenlerixValue,
                listState = listState,
            )
        }
    }

    // What the collection's page loader (search/PageLoadAction.kt, kind 1) and its screen read.
    /** The listing's name in the analytics, set by its first page. */
    var listName: String? = null

    /** The next page (18 a page) after those shown, once the last one says there is one. */
    fun loadNextPage() {
        val page = productListState.value.data as shop.model.Paginated<*>?
        if (page?.hasNextPage != true || productListState.value.loading) return
        currentPage += 1
        currentSection += 1
        productListState.value = productListState.value.copy(loading = true)
        viewModelScope.launch { search.PageLoadAction(this@ZenlerixScreenViewModel, zenlerixKey.value, zenlerixValue.value)(this) }
    }
}
