package loyalty

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel as PaymentViewModel

class LoyaltyLoadLambda(
    val kind: Int,
    val viewModel: PaymentViewModel
) {

    suspend fun invokeSuspend() {

        when (kind) {
            0 -> {
                // The programme's menu's load is launched in viewModelScope without being awaited, so the
                // history's load starts without waiting for it. Every other kind only loads the history.
                // (PaymentRefresh, a static call, is not the view model's refresh, a member ScoreLambda calls
                // and the view model runs at its start: it is the load of the menu the history's content reads.)
                viewModel.viewModelScope.launch {
                    viewModel.fetchLoyaltyMenu()
                }
                viewModel.fetchLoyaltyHistory()
            }
            else -> {
                viewModel.fetchLoyaltyHistory()
            }
        }
    }
}
