/*
 * Holds the product reviews screen's state, with a sort option that defaults to most useful,
 * search text and a sort menu flag. The paging and search-term fields can be changed by callers.
 * loadReviews puts the list into loading state from viewModelScope, and the getter and setter read
 * or replace that state whole.
 */
package latam.valnodor.modules.review

import Na.ReviewSortOption
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eb.AddressUiState
import kotlinx.coroutines.launch
import ta.ReviewRepository

class ProductReviewsScreenViewModel(
    private val repository: ReviewRepository
) : ViewModel() {
    private val reviewsState = mutableStateOf(AddressUiState<Any>())
    private val isRefreshing = mutableStateOf(false)
    private val sortOption = mutableStateOf(ReviewSortOption.MOST_USEFUL)
    private val searchText = mutableStateOf("")
    private val isSortMenuOpen = mutableStateOf(false)

    /**
     * Public and mutable, starting at page 1.
     */
    var page = 1
    var reviewsSearchTerm = ""

    fun loadReviews() {
        viewModelScope.launch {
            setReviewsState(AddressUiState(isLoading = true))
        }
    }

    fun getReviewsState(): AddressUiState<Any> = reviewsState.value

    fun setReviewsState(value: AddressUiState<Any>) {
        reviewsState.value = value
    }
}
