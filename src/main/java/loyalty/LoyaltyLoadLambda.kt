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
                // The score's refresh is launched in viewModelScope without being awaited, so the
                // history's load starts without waiting for it. Every other kind only loads the history.
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
                viewModel.fetchLoyaltyHistory()
            }
            else -> {
                viewModel.fetchLoyaltyHistory()
            }
        }
    }
}
