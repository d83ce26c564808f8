/*
 * Runs one of two coroutine bodies, chosen by which constructor built it. Kind 0 reads the voucher
 * result state. If that state carries an error, it shows a message through the snackbar controller
 * and resets the view model. Kind 1 copies an installments list into the view model's items, but
 * only when a card input was given. The target and payload fields hold different types in each
 * mode, so invoke casts them according to kind.
 */
package app.checkout3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.checkout3.UiStateOf as UiState
import app.snackbar.SnackbarController
import shop.model.AppError
import shop.model.CreditCardInput

class PaymentMethodSyncCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Sets kind 0, with the snackbar controller as target and the context as payload.
     */
    constructor(
        viewModel: CheckoutViewModel,
        paymentViewModel: SnackbarController,
        appContext: Context
    ) {
        this.kind = 0
        this.viewModel = viewModel
        this.target = paymentViewModel
        this.payload = appContext
    }
    /**
     * Sets kind 1, with the card input as target and the installments list as payload.
     */
    constructor(
        cardInput: CreditCardInput?,
        viewModel: CheckoutViewModel,
        installments: List<*>
    ) {
        this.kind = 1
        this.viewModel = viewModel
        this.target = cardInput
        this.payload = installments
    }

    override suspend fun invoke(p1: CoroutineScope) {
        // Any kind other than 0 takes the installments branch. The constructors only ever set 0 or
        // 1.
        if (kind == 0) {
            val voucherError: AppError? =
                (viewModel.voucherResultState.value as UiState<*>).error
            val error = voucherError
            // Without an error nothing happens, and the view model is not reset.
            if (error != null) {
                // The message is built from the error together with the stored context.
                val message = errorMessage(error, payload as Context)
                (target as SnackbarController).showError(message)
                viewModel.reset()
            }
        } else {
            // A null card input leaves items unchanged.
            if (target != null) {
                // The cast allows null, but the kind 1 constructor only accepts a non-null list.
                val list = payload as List<*>?
                viewModel.items = list
            }
        }
    }

    val kind: Int
    val viewModel: CheckoutViewModel
    val target: Any?
    val payload: Any?
}
