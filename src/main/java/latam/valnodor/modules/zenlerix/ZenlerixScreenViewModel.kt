/*
 * Loads products and info for a named zenlerix and sends analytics on its first load. openZenlerix
 * resets paging, sort and phase, marks the state loading, runs the product load and then the info
 * load in one coroutine, hands the items to the callback and moves loadPhase to 2. The companion's
 * extension functions read currentPage, sortOrder and loadPhase from the instance and write
 * results through uiState, a read-write view of zenlerixState.
 */
package latam.valnodor.modules.zenlerix

import analytics.AnalyticsService
import android.support.v4.media.session.G
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.HotsiteCallback
import catalog.FilterSection
import catalog.HotsiteInfo
import catalog.ProductsRequest
import catalog.SortOrder
import hotsitedata.ZenlerixRepository
import jobs.launch
import network.safeApiCall
import promotion.PromotionClickRepository
import reactive.StateEquality
import reactive.mutableStateOf
import source.SourceType
import tracking.HotsiteAnalytics
import uistate.AddressUiState

class ZenlerixScreenViewModel(
    val zenlerixRepository: ZenlerixRepository,
    val promotionClickRepository: PromotionClickRepository,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20

        suspend fun ZenlerixScreenViewModel.loadZenlerixProducts(zenlerixName: String) {
            // Read before the call so results are appended to the items already held; null data
            // counts as an empty list.
            val existingProducts = uiState.data?.filterItems.orEmpty()

            // Uses currentPage and sortOrder as they are at call time; nothing here advances the
            // page.
            val request = ProductsRequest(
                page = currentPage,
                order = sortOrder.value,
                hostName = zenlerixName,
            )
            val api = zenlerixRepository.api
            val result = safeApiCall { api.fetchProducts(request) }.value

            // Analytics are only sent while the zenlerix is loaded for the first time
            if (result?.products != null && loadPhase == 1) {
                val title = HotsiteAnalytics.key(zenlerixName, SourceType.ZENLERIX)
                // The title is stored only on a first-phase load that returned products.
                zenlerixTitle.value = title

                analyticsService.track(
                    HotsiteAnalytics.event(title, result.products)
                )
            }

            // New products go after the ones already held. hasMore compares totalCount with pages
            // loaded: 45 items on page 2 gives 45 > 40, true; on page 3, 45 > 60, false. A null
            // result keeps existing items with totalCount 0.
            uiState = AddressUiState(
                data = FilterSection(
                    filterItems = (existingProducts + result?.products.orEmpty()),
                    filterGroups = result?.filters,
                    sortOptions = result?.sortOptions,
                    totalCount = result?.totalCount ?: 0,
                    hasMore = (result?.totalCount ?: 0) > (currentPage * PAGE_SIZE),
                )
            )
        }

        suspend fun ZenlerixScreenViewModel.loadZenlerixInfo(zenlerixId: String) {
            val api = zenlerixRepository.api
            val result = G { api.fetchInfo(zenlerixId) }.value

            // A null result leaves any earlier zenlerixInfo in place.
            if (result != null) {
                zenlerixInfo.value = result
            }
        }
    }

    val zenlerixState = mutableStateOf(AddressUiState<FilterSection<ZenlerixProdcut>>(), StateEquality.DEFAULT)
    /**
     * One-based page number; hasMore compares totalCount against currentPage times PAGE_SIZE.
     */
    var currentPage = 1
    /**
     * 1 while openZenlerix's first load runs, 2 afterwards; analytics fire only in phase 1.
     */
    var loadPhase = 1
    val sortOrder = mutableStateOf(SortOrder.RELEVANCE, StateEquality.DEFAULT)
    val zenlerixInfo = mutableStateOf<HotsiteInfo?>(null, StateEquality.DEFAULT)

    val zenlerixTitle = mutableStateOf<String?>(null, StateEquality.DEFAULT)

    fun openZenlerix(
        zenlerixName: String,
        zenlerixCallback: HotsiteCallback?,
    ) {
        viewModelScope.launch {
            loadPhase = 1
            currentPage = 1
            sortOrder.value = SortOrder.RELEVANCE

            // Stays in place until loadZenlerixProducts replaces the whole state.
            zenlerixState.value = AddressUiState(isLoading = true)

            loadZenlerixProducts(zenlerixName)
            // Runs after the product load finishes; the name is passed as the id.
            loadZenlerixInfo(zenlerixName)

            // Called even when the product call returned nothing, with the items held after both
            // loads or an empty list.
            zenlerixCallback?.onSuccess(zenlerixState.value.data?.filterItems.orEmpty())
            loadPhase = 2
        }
    }

    var uiState: AddressUiState<FilterSection<ZenlerixProdcut>>
        get() = zenlerixState.value
        set(value) {
            // Writing through to zenlerixState lets the companion functions update the observed
            // state.
            zenlerixState.value = value
        }
}
