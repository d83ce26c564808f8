package loyalty

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoyaltyLoadLambda(
    val kind: Int,
    val viewModel: PaymentViewModel
) {

    suspend fun invokeSuspend() {

        when (kind) {
            0 -> {
                // The refresh is launched in viewModelScope without being awaited, so load()
                // starts without waiting for it. Every other kind only calls load().
                viewModel.viewModelScope.launch {
                    PaymentRefresh(
                        viewModel = viewModel
                    )
                }
                viewModel.load()
            }
            else -> {
                viewModel.load()
            }
        }
    }
}
