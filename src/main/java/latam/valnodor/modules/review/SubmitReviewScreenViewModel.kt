/*
 * Holds the review submission screen's state: a submit state wrapper plus submitting and submitted
 * flags, both starting false, next to ReviewRepository.
 */
package latam.valnodor.modules.review

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import eb.AddressUiState
import ta.ReviewRepository

class SubmitReviewScreenViewModel(
    private val repository: ReviewRepository
) : ViewModel() {
    private val submitState = mutableStateOf(AddressUiState<Any>())
    private val isSubmitting = mutableStateOf(false)
    private val isSubmitted = mutableStateOf(false)
}
