/*
 * Loads one page of a product's reviews using the current sort order and search query. It replaces
 * reviewsState with either the data or the error.
 */
package app.reviews.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review.ReviewRepository
import app.scroll.UiState
import kotlinx.coroutines.launch
import shop.model.SortOption

class ReviewListViewModel(val repository: ReviewRepository, val productId: String) : ViewModel() {
    /**
     * loadReviews reads page as it is, and no code here changes it.
     */
    var page = 1
    var pendingQuery: String = ""

    var reviewsState by mutableStateOf(UiState())
    val isRefreshing = mutableStateOf(false)
    val sortOrder = mutableStateOf(SortOption.MOST_USEFUL)
    val searchQuery = mutableStateOf("")
    val isSearchActive = mutableStateOf(false)

    fun loadReviews() {
        viewModelScope.launch {
            // The sort order and query are read when the coroutine runs, not when loadReviews is
            // called.
            val result = repository.getReviews(productId, page = page, limit = PAGE_SIZE, sortBy = sortOrder.value, query = searchQuery.value)
            // On failure the whole state is replaced, so previously loaded data is dropped.
            reviewsState = if (result.error == null) UiState(data = result.data) else UiState(error = result.error)
        }
    }

    companion object {
        /** Reviews asked for each page. */
        const val PAGE_SIZE = 10
    }
}
