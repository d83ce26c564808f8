package search

import ads.GetAdsShowcaseUseCase
import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLaunch
import debounce.Debounce
import impressions.SendShowcaseImpressionAnalyticsUseCase
import repository.SearchRepository
import sheet.SheetStates
import showcase.ShowcaseUseCase
import snapshot.StateFactory
import state.SearchState
import unnamed.SearchStates
import wishlist.WishlistDelegate

class SearchViewModel(
    val searchRepository: SearchRepository,
    val showcaseUseCase: ShowcaseUseCase,
    val sendShowcaseImpressionAnalyticsUseCase: SendShowcaseImpressionAnalyticsUseCase,
    getAdsShowcaseUseCase: GetAdsShowcaseUseCase,
    val analyticsService: AnalyticsService,
    val wishlistDelegate: WishlistDelegate,
) : ViewModel() {
    val storeListState = SearchStates.create(null, null, false, 7)
    @JvmField
    val searchTerm = StateFactory.stateOf("")
    val filterDraftState = SearchStates.create(null, null, false, 7)
    val sheetState = SheetStates.create(null, null, false, 7)
    val sortDraftState = SheetStates.create(null, null, false, 7)
    
    init {
        wishlistDelegate.bind(viewModelScope)
        // Both jobs run in viewModelScope and are cancelled with the view model.
        CoroutineLaunch.launch(viewModelScope, null, null, SearchViewModelJob(this, null, 0), 3)
        CoroutineLaunch.launch(viewModelScope, null, null, SearchViewModelJob(this, null, 1), 3)
    }
    
    /**
     * Declared after init, so it is created after both jobs have launched; each call passes the
     * term to the search block.
     */
    val debouncedSearch = Debounce.create(viewModelScope, SearchCoroutine(this, 0))
    
    fun getSearchTerm(): String = searchTerm.value as String
    
    fun onSearchChanged(newSearch: String) {
        searchTerm.value = newSearch
        
        // Terms shorter than three characters reset results without querying; "ab" clears the
        // list, while "abc" searches.
        if (getSearchTerm().length < 3) {
            storeListState.value = SearchState(null, null, false, 7)
        } else {
            // Show the loading state until the search returns
            storeListState.value = SearchState(null, null, true, 3)
            // Execute debounced search
            debouncedSearch.invoke(getSearchTerm())
        }
    }
}
