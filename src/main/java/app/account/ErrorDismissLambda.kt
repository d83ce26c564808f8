package app.account

import app.scroll.UiState
import app.snackbar.SnackbarController

/**
 * Mode 0 works on verificationState and every other mode works on errorState. Each resets its
 * state to a new UiState after handling it.
 */
class ErrorDismissLambda(
    val viewModel: AccountScreenViewModel2,
    val messageHost: SnackbarController,
    val message: String,
    val onDone: (() -> Unit)?,
    val mode: Int,
) {
    operator fun invoke() {
        when (mode) {
            // Mode 0 reports the verification result
            0 -> {
                val verificationState = viewModel.verificationState.value
                if (verificationState.data == true) {
                    // Show success snackbar, run the callback and reset the state
                    messageHost.showSuccess(message)
                    // In mode 0 onDone must be non-null, or this throws NullPointerException.
                    onDone!!.invoke()
                    // Resetting the state stops the next invoke from reporting the same result
                    // again.
                    viewModel.verificationState.value = UiState()
                } else {
                    val error = verificationState.error
                    if (error != null) {
                        messageHost.showError(error.message)
                        viewModel.verificationState.value = UiState()
                    }
                }
            }
            // Any other mode reports the general result
            else -> {
                val state = viewModel.errorState.value
                // Success in this mode means data equals Unit. A missing onDone is skipped here.
                if (state.data == Unit) {
                    // Show success snackbar and run the callback if there is one
                    messageHost.showSuccess(message)
                    onDone?.invoke()
                    viewModel.errorState.value = UiState()
                } else {
                    val error = state.error
                    if (error != null) {
                        messageHost.showError(error.message)
                        viewModel.errorState.value = UiState()
                    }
                }
            }
        }
    }
}
