/*
 * A no-argument callback over a BasketViewModel2 whose action is fixed by caseIndex at
 * construction: case 0 starts two coroutines in the view model's scope, cases 1 and 2 clear the
 * error message, case 3 tracks an order-detail expand event, and any other index returns the
 * loyalty state as a UiState.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.scroll.UiState
import kotlinx.coroutines.launch

public class CheckoutCallback(
    private val viewModel: BasketViewModel2,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            viewModel.viewModelScope.launch(block = CheckoutSuspendLambda(viewModel, 4))
            viewModel.viewModelScope.launch(block = CheckoutSuspendLambda(viewModel, 0))
            Unit
        }
        1 -> {
            viewModel.errorMessage.value = null
            Unit
        }
        2 -> {
            viewModel.errorMessage.value = null
            Unit
        }
        3 -> {
            viewModel.analyticsService.track(
                AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("order_detail", "expand", null))
            )
            Unit
        }
        else -> {
            // The result's data, error and loading flag are copied unchanged into the UiState.
            val result = viewModel.loyaltyRepository.getState()
            UiState(result.data, result.error, result.loading)
        }
    }
}
