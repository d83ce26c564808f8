/*
 * Runs one of three checkout actions picked by kind: it reloads payment methods, launches a
 * suspend block on the view model's scope, or clears the installments and republishes the items as
 * payment state.
 */
package app.checkout3

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.scroll.UiState

class PaymentRetryAction : () -> Unit {
    constructor(actionKind: Int, viewModel: CheckoutViewModel) {
        kind = actionKind
        this.viewModel = viewModel
    }

    override fun invoke() {
        when (kind) {
            0 -> viewModel.loadPaymentMethods()
            1 -> {
                val scope = viewModel.viewModelScope
                CoroutineLauncher.launch(scope, null, null, CheckoutSuspendBlock(viewModel, null, 1), 3)
            }
            else -> {
                // Any kind besides 0 and 1 lands here. The installments selection is cleared
                // before progress is flagged and the current items are sent out as the payment
                // state.
                viewModel.selectedInstallmentsState.value = null
                viewModel.paymentInProgress.value = true
                viewModel.updatePaymentState(UiState<Any?>(viewModel.items))
            }
        }
    }

    val kind: Int
    private val viewModel: CheckoutViewModel
}
