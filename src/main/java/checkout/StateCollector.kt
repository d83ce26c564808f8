/*
 * Shows the outcome of one checkout operation as a snackbar and then clears that outcome, choosing
 * the state by stage: 0 checkout, 1 promotion, 2 voucher, 3 loyalty and any other value banner. If
 * the state holds data, success is shown with itemId as its text; otherwise an error shows its
 * message. In both cases the state is reset to an empty value, so a later run does not show the
 * same outcome again. A state holding neither data nor error is left untouched, and each run reads
 * its state once.
 */
package checkout

import shop.model.AppResult
import app.snackbar.SnackbarController
import app.scroll.UiState

class StateCollector(
    private val viewModel: BasketViewModel2,
    private val tracker: SnackbarController,
    private val itemId: String,
    private val stage: Int,
) {
    suspend fun run() {
        when (stage) {
            0 -> {
                val updater = viewModel.checkoutState
                val v = updater.value
                val result = v.data
                val err = v.error
                // Data is checked first, so a state that holds both data and an error shows only
                // success.
                if (result != null) { val it = itemId; tracker.showSuccess(it); updater.value = UiState() } else if (err != null) { val it = err.message; tracker.showError(it); updater.value = UiState() }
            }
            1 -> {
                val updater = viewModel.promotionState
                val v = updater.value
                val result = v.data
                val err = v.error
                if (result != null) { val it = itemId; tracker.showSuccess(it); updater.value = UiState() } else if (err != null) { val it = err.message; tracker.showError(it); updater.value = UiState() }
            }
            2 -> {
                val updater = viewModel.voucherState
                val v = updater.value
                val result = v.data
                val err = v.error
                // The voucher state is cleared with an empty AppResult, not a UiState, to match
                // the type that state holds.
                if (result != null) { val it = itemId; tracker.showSuccess(it); updater.value = AppResult() } else if (err != null) { val it = err.message; tracker.showError(it); updater.value = AppResult() }
            }
            3 -> {
                val v = viewModel.loyaltyState.value
                // Loyalty and banner states are cleared through view-model setters instead of
                // being assigned directly.
                if (v.data != null) { val it = itemId; tracker.showSuccess(it); viewModel.setLoyaltyState(UiState()) } else { val it2 = v.error; if (it2 != null) { val it = it2.message; tracker.showError(it); viewModel.setLoyaltyState(UiState()) } }
            }
            else -> {
                val updater = viewModel.bannerState
                val v = updater.value
                val result = v.data
                val err = v.error
                if (result != null) { val it = itemId; tracker.showSuccess(it); viewModel.setBannerState(UiState()) } else if (err != null) { val it = err.message; tracker.showError(it); viewModel.setBannerState(UiState()) }
            }
        }
    }
}
