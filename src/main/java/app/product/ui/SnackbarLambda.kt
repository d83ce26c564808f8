/*
 * Reports a view-model result state in the snackbar and then resets it. Kind 0 reads the variant
 * state and any other kind reads the action state. Data takes precedence over error, so a state
 * holding both shows only completeMessage, while a state holding neither is left untouched.
 */
package app.product.ui

import shop.model.AppResult
import app.snackbar.SnackbarController

/** Shows the outcome of a result state in the snackbar and then resets that state. */
class SnackbarLambda(
    val viewModel: ProductDetailViewModel,
    val snackbarHost: SnackbarController,
    val completeMessage: String,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                val variantState = viewModel.variantState
                val appResultUiState = variantState.value
                if (appResultUiState.data != null) {
                    snackbarHost.showSuccess(completeMessage)
                    // On success the reset goes through the view model's setter, whereas the error
                    // path of kind 0 writes variantState.value directly.
                    viewModel.setVariantState(AppResult())
                } else {
                    val error = appResultUiState.error
                    if (error != null) {
                        val message = error.message
                        snackbarHost.showError(message)
                        variantState.value = AppResult()
                    }
                }
            }
            else -> {
                val appResultUiState = viewModel.actionState.value
                // Unlike kind 0, this branch resets through setActionState on both the success and
                // the error path.
                if (appResultUiState.data != null) {
                    snackbarHost.showSuccess(completeMessage)
                    viewModel.setActionState(AppResult())
                } else {
                    val error = appResultUiState.error
                    if (error != null) {
                        val message = error.message
                        snackbarHost.showError(message)
                        viewModel.setActionState(AppResult())
                    }
                }
            }
        }
    }
}
