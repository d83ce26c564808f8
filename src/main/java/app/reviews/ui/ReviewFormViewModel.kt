package app.reviews.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account2.PipelineNode
import app.scroll.UiState

/**
 * Starts with an empty form state and both flags false.
 */
class ReviewFormViewModel(val repository: PipelineNode) : ViewModel() {
    val formState = mutableStateOf(UiState())
    val isSubmitting = mutableStateOf(false)
    val isSubmitted = mutableStateOf(false)
}
