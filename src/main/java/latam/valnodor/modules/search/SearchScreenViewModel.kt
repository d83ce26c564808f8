/*
 * Backs the search screen: history and suggestions start loading from init, and typed text drives
 * autocomplete. Each text change updates searchText, then either clears the results or shows
 * loading and hands the text to the debounce helper. The helper fetches suggestions and publishes
 * them only if the text has not changed since.
 */
package latam.valnodor.modules.search

import Ha.AnalyticsService
import N4.debounce
import Q3.LocationRequest
import R4.ShowcaseAnalyticsUseCase
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eb.AddressUiState
import kotlinx.coroutines.launch
import r7.SearchRepository

class SearchScreenViewModel(
    private val searchRepository: SearchRepository,
    private val showcaseUseCase: LocationRequest,
    private val sendShowcaseImpressionAnalyticsUseCase: ShowcaseAnalyticsUseCase,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    private val searchState = mutableStateOf(AddressUiState<Any>())
    private val searchText = mutableStateOf("")
    private val suggestionsState = mutableStateOf(AddressUiState<Any>())
    private val historyState = mutableStateOf(AddressUiState<List<String>>())

    /**
     * Both states are put into loading from separate coroutines.
     */
    init {
        viewModelScope.launch {
            historyState.value = AddressUiState(isLoading = true)
        }

        viewModelScope.launch { suggestionsState.value = AddressUiState(isLoading = true) }
    }

    private val debouncer = debounce(viewModelScope) { term: String ->
        val suggestions = searchRepository.getAutocompleteSuggestions(term)
        // Discards late results. If "sho" is sent and the user then types "shoe", the "sho"
        // suggestions arrive while searchText is "shoe" and are ignored.
        if (searchText.value == term) {
            searchState.value = AddressUiState(data = suggestions)
        }
    }

    /**
     * Updates the search text and, once it has at least three characters, passes it to [debouncer]
     */
    fun onSearchTextChanged(newSearch: String) {
        searchText.value = newSearch

        when {
            // Text under three characters, such as "ab", resets the state to empty and starts no
            // request.
            searchText.value.length < 3 -> {
                searchState.value = AddressUiState()
            }

            else -> {
                // Loading shows at once, before the debounced fetch returns.
                searchState.value = AddressUiState(isLoading = true)
                debouncer(searchText.value)
            }
        }
    }
}
