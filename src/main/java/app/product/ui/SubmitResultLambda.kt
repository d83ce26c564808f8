/*
 * Turns the outcome of a basket change into a snackbar message and resets the basket view model's
 * state. Data and error are checked independently, so a result carrying both runs both branches
 * and resets twice.
 */
package app.product.ui

import app.basket.viewmodel.BasketModel
import shop.model.AppResult
import app.snackbar.SnackbarController
import kotlin.jvm.internal.Ref

/** Reports the outcome of a basket change in the snackbar and resets the basket state. */
class SubmitResultLambda(
    val result: AppResult,
    val basketOperation: BasketModel?,
    val snackbarHost: SnackbarController,
    val addedMessage: String,
    val removedMessage: String,
    val baseViewModel: ShowcaseViewModel,
    val errorMessage: Ref.ObjectRef<String?>,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val basketViewModel = baseViewModel.basketViewModel
        val result = this.result
        if (result.data != null) {
            val basketOperation = this.basketOperation
            // Without an operation, nothing is shown or reset on the data path. An operation other
            // than ADD or REMOVE still resets, but shows no message.
            if (basketOperation != null) {
                if (basketOperation == BasketModel.ADD) {
                    SnackbarController.showSuccess(snackbarHost, addedMessage, null, null, null, 62)
                } else if (basketOperation == BasketModel.REMOVE) {
                    SnackbarController.showSuccess(snackbarHost, removedMessage, null, null, null, 62)
                }
                basketViewModel.resetState()
            }
        }
        if (result.error != null) {
            // The error text comes from the shared ref, and the state is reset even when that text
            // is null.
            val derivedMessage = errorMessage.element
            if (derivedMessage != null) {
                SnackbarController.showError(snackbarHost, derivedMessage, null, null, null, 62)
            }
            basketViewModel.resetState()
        }
    }
}
