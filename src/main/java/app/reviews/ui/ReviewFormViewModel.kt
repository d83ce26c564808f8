package app.reviews.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.review.ReviewRepository
import app.scroll.UiState

/**
 * Starts with an empty form state and both flags false.
 */
class ReviewFormViewModel(val repository: ReviewRepository) : ViewModel() {
    val formState = mutableStateOf(UiState())
    val isSubmitting = mutableStateOf(false)
    val isSubmitted = mutableStateOf(false)
}
