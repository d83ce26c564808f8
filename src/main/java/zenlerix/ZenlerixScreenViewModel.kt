package zenlerix

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.analytics2.AnalyticsTracker
import app.compose.ComposeUtils
import app.config.ConfigHolder
import app.result.TaggedDelegate
import app.support.MultiHandler
import kotlinx.coroutines.launch
import search.PickupStoreFilterState
import shop.model.SearchFilter
import shop.model.SortOption3
import unnamed.ComposeSupport
import promotion.PromotionClickRepository

class ZenlerixScreenViewModel(
    val zenlerixRepository: ConfigHolder,
    val promotionClickRepository: PromotionClickRepository,
    val analyticsService: AnalyticsTracker,
    val applyPickupStoreFacetUseCase: MultiHandler,
    val applyHomeDeliveryAvailabilityUseCase: TaggedDelegate,
    accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Seeded once with the favorite store known when the view model is built. Later account
     * changes are not read here.
     */
    val sessionTracker = PickupStoreFilterState(
        initialFavoriteStoreId = accountRepository.userState.value?.favoriteStoreId,
    )

    val productListState = ComposeSupport.wrapInState()

    /**
     * currentPage is 1-based and feeds the hasNextPage check in loadZenlerixProducts.
     */
    var currentPage: Int = 1
    var currentSection: Int = 1

    val sortOrder = ComposeUtils.mutableStateOf(SortOption3.RELEVANCE)
    val selectedCategory = ComposeUtils.mutableStateOf<String?>(null)
    val selectedBrand = ComposeUtils.mutableStateOf<String?>(null)
    val zenlerixKey = ComposeUtils.mutableStateOf("")
    val zenlerixValue = ComposeUtils.mutableStateOf("")
    val filters = ComposeUtils.mutableStateOf<List<SearchFilter>>(emptyList())
    val isFilterApplied = ComposeUtils.mutableStateOf(false)

    var isInitialized = false

    fun applyFilters(
        groupedFilters: ArrayList<SearchFilter>,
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
}
