package app.checkout3

import kotlinx.coroutines.CoroutineScope
import app.checkout3.UiStateOf as UiState

/**
 * kind 0 adds a voucher, 1 removes one, any other value selects a payment method; paymentId goes
 * to each call.
 */
class PaymentLoadCoroutine(
    val viewModel: CheckoutViewModel,
    val paymentId: String,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0) {
            // Loading is published before the call so the UI shows progress while it runs.
            viewModel.voucherResultState.value = UiState<Any?>(loading = true)
            val baseResult = viewModel.addVoucherUseCase.invoke(paymentId)
            // Methods reload only when data came back, before the final state is published.
            if (baseResult.data != null) {
                viewModel.loadPaymentMethods()
            }
            viewModel.voucherResultState.value = UiState<Any?>(
                baseResult.data,
                baseResult.error,
                baseResult.loading
            )
        } else if (kind == 1) {
            viewModel.appliedVoucherState.value = UiState<Any?>(loading = true)
            val baseResult2 = viewModel.checkoutRepository.deleteVoucher(paymentId)
            if (baseResult2.data != null) {
                viewModel.loadPaymentMethods()
            }
            // The removal's result is not kept; the state returns to a default value whatever the
            // outcome.
            viewModel.appliedVoucherState.value = UiState<Any?>()
        } else {
            // Payment state passes through loading, then mirrors the repository result.
            viewModel.updatePaymentState(UiState<Any?>(loading = true))
            val baseResult3 = viewModel.paymentRepository.selectPaymentMethod(paymentId)
            viewModel.updatePaymentState(
                UiState<Any?>(
                    baseResult3.data,
                    baseResult3.error,
                    baseResult3.loading
                )
            )
        }
    }
}
