/*
 * Pushes one pending view-model value to the snackbar and then clears it. Kind 0 handles the
 * success message, and any other kind handles the error held in the error state.
 */
package app.product.ui

import shop.model.AppResult
import app.snackbar.SnackbarController

/** Shows a pending message or error in the snackbar and then clears it. */
class ErrorClearLambda(
    val viewModel: ProductDetailViewModel,
    val snackbarHost: SnackbarController,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                val messageState = viewModel.messageState
                val message = messageState.value
                // An empty message means nothing is pending. Clearing it after showing keeps the
                // next run from showing it again.
                if (message.length > 0) {
                    snackbarHost.showSuccess(message)
                    messageState.value = ""
                }
            }
            else -> {
                val errorState = viewModel.errorState
                val error = errorState.value.error
                if (error != null) {
                    val message = error.message
                    snackbarHost.showError(message)
                    errorState.value = AppResult()
                }
            }
        }
    }
}
