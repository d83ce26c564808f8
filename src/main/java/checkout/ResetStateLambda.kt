/*
 * Shows and then clears the error of one of five BasketViewModel states, picked by variant: 0
 * oneStepState, 1 deliveryState, 2 summaryState, 3 loyaltyState, and any other value
 * promotionState. Each branch does nothing when its state has no error.
 */
package checkout

import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult
import app.snackbar.SnackbarController
import app.scroll.UiState

class ResetStateLambda(
    val filterCount: BasketViewModel,
    val isLoggedIn: SnackbarController,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every branch keeps the same order: read the error, show its message on isLoggedIn, then
        // replace the state with a newly built default value, so the error already shown is no
        // longer held by the state.
        when (variant) {
            0 -> {
                val oneStepState = filterCount.oneStepState
                val error = oneStepState.value.error
                if (error != null) {
                    SnackbarController.show(isLoggedIn, error.message, null, null, null, 62)
                    // oneStepState holds an AppResult, so it is reset with AppResult(); the other
                    // four states hold UiState.
                    oneStepState.value = AppResult()
                }
            }
            1 -> {
                val deliveryState = filterCount.deliveryState
                val error2 = deliveryState.value.error
                if (error2 != null) {
                    SnackbarController.show(isLoggedIn, error2.message, null, null, null, 62)
                    deliveryState.value = UiState()
                }
            }
            2 -> {
                val summaryState = filterCount.summaryState
                val error3 = summaryState.value.error
                if (error3 != null) {
                    SnackbarController.show(isLoggedIn, error3.message, null, null, null, 62)
                    summaryState.value = UiState()
                }
            }
            3 -> {
                val loyaltyState = filterCount.loyaltyState
                val error4 = loyaltyState.value.error
                if (error4 != null) {
                    SnackbarController.show(isLoggedIn, error4.message, null, null, null, 62)
                    loyaltyState.value = UiState()
                }
            }
            else -> {
                val promotionState = filterCount.promotionState
                val error5 = promotionState.value.error
                if (error5 != null) {
                    SnackbarController.show(isLoggedIn, error5.message, null, null, null, 62)
                    promotionState.value = UiState()
                }
            }
        }
    }
}
