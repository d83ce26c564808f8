/*
 * Shows a pending profile error through the snackbar, choosing the source by caseIndex: case 0
 * reads the draft and then clears it, and every other index reads the saved profile without
 * clearing it.
 */
package app.auth.forms

import app.scroll.UiState
import app.snackbar.SnackbarController

class ErrorMessageCollector(
    private val caseIndex: Int,
    private val viewModel: RegistrationViewModel,
    private val messenger: SnackbarController,
) {
    fun collect() {
        when (caseIndex) {
            0 -> {
                val error = viewModel.profileDraft.value?.error
                if (error != null) {
                    val message = error.message
                    messenger.showError(message)
                    // Resetting the draft to an empty UiState keeps the same error from showing
                    // again on the next collect.
                    viewModel.setProfileDraft(UiState())
                }
            }
            else -> {
                val error = viewModel.profile?.error
                if (error != null) {
                    val message = error.message
                    messenger.showError(message)
                }
            }
        }
    }
}
