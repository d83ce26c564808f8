/*
 * Turns the form's text fields into a SubmitReviewInput and sends it through the repository in
 * viewModelScope. It exposes the result, the in-flight flag and the success flag as Compose state.
 */
package app.reviews.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review.ReviewRepository
import app.scroll.UiState
import kotlinx.coroutines.launch
import shop.model.ProductRating
import shop.model.SubmitReviewInput

class ReviewFormViewModel(val repository: ReviewRepository) : ViewModel() {
    val formState = mutableStateOf(UiState())
    val isSubmitting = mutableStateOf(false)
    val isSubmitted = mutableStateOf(false)

    /** Sends the form's review of [productId]; the backend's refusal lands in [formState]'s error. */
    fun submit(productId: String, fields: ReviewFormFields) {
        // An empty isRecommended becomes null, and anything else is true only for "true" in any
        // letter case. A blank location becomes null.
        val input = SubmitReviewInput(
            rating(fields.rating.text), fields.title.text, fields.description.text,
            fields.isRecommended.text.takeIf { it.isNotEmpty() }?.toBoolean(),
            rating(fields.qualityRating.text), fields.nickname.text, fields.location.text.ifBlank { null },
            fields.email.text, fields.agreedToTermsConditions.text.toBoolean(),
        )
        // This is set before launching, so the flag is already true when submit returns.
        isSubmitting.value = true
        viewModelScope.launch {
            val result = repository.submitReview(productId, input)
            formState.value = UiState(data = result.data, error = result.error)
            isSubmitting.value = false
            // Only a result without an error counts as submitted. On an error, isSubmitted goes
            // back to false.
            isSubmitted.value = result.error == null
        }
    }

    /**
     * Text that does not parse or matches no entry falls back to ONE. For example, "abc" gives
     * ONE.
     */
    private fun rating(text: String): ProductRating =
        ProductRating.entries.firstOrNull { it.rating == text.toIntOrNull() } ?: ProductRating.ONE
}
