/*
 * View model of the search screen. It keeps the typed term, autocomplete, showcase and
 * popular-search states as Compose state, sends terms of three or more characters through a
 * debounced SearchCoroutine, and forwards showcase impressions to analytics. Suggestions flow from
 * onSearchChange to debouncedSearch to SearchCoroutine variant 0, which writes autocompleteState
 * back only if the term is still current.
 */
package search

import ads.GetAdsShowcaseUseCase
import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import app.scroll.UiState
import kotlinx.coroutines.launch
import debounce.Debounce
import app.analytics5.ImpressionTracker as SendShowcaseImpressionAnalyticsUseCase
import search2.SearchRepository
import showcase.ShowcaseUseCase
import wishlist.WishlistDelegate
import shop.model.AppResult
import shop.model.Showcase

class SearchViewModel(
    val searchRepository: SearchRepository,
    val showcaseUseCase: ShowcaseUseCase,
    val sendShowcaseImpressionAnalyticsUseCase: SendShowcaseImpressionAnalyticsUseCase,
    getAdsShowcaseUseCase: GetAdsShowcaseUseCase,
    val analyticsService: AnalyticsService,
    val wishlist: WishlistDelegate,
) : ViewModel() {
    val autocompleteState = mutableStateOf(UiState())
    @JvmField
    val searchTerm = mutableStateOf("")
    val showcasesState = mutableStateOf(UiState())
    val popularSearchesState = mutableStateOf(UiState())
        
    init {
        // Hands viewModelScope to the wishlist delegate before the two screen jobs start.
        wishlist.bind(viewModelScope)
        viewModelScope.launch { SearchScreenSuspendLambda(this@SearchViewModel, 0).invoke(this) }
        viewModelScope.launch { SearchScreenSuspendLambda(this@SearchViewModel, 1).invoke(this) }
    }
    
    /**
     * Assigned after the init block, since Kotlin runs initializers in declaration order, so code
     * in init must not read it directly.
     */
    val debouncedSearch = Debounce.create(viewModelScope, SearchCoroutine(this, 0))
    
    fun query(): String = searchTerm.value
    
    fun onSearchChange(newSearch: String) {
        searchTerm.value = newSearch
        
        // Terms of two characters or fewer clear the suggestions; a term like "sho" is the first
        // length that shows loading and reaches the debounced search.
        if (query().length < 3) {
            autocompleteState.value = UiState()
        } else {
            // Show the loading state until the search returns
            autocompleteState.value = UiState(loading = true)
            // Execute debounced search
            debouncedSearch.invoke(query())
        }
    }

    // What the search-link results (ShowcaseComposables.SearchScreen) read; their page loads through
    // SearchViewModel2, which exists nowhere, so the results stay empty and the user unknown.
    val redirectState = mutableStateOf<String?>(null)
    val userState = mutableStateOf<Any?>(null)
    val isUserLoggedIn = mutableStateOf(false)
    /**
     * Returns a new empty AppResult on every call; no state is kept.
     */
    fun resultsState(): AppResult = AppResult()

    fun onShowcaseImpression(showcase: Showcase) = sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(showcase)
}
