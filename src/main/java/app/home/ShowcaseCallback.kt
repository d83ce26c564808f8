/*
 * Acts as a no-argument function whose action depends on kind. 0 launches loadHome and returns
 * Unit at once, and 1 sets isRefreshing. Any other kind copies the loyalty repository's state into
 * a new UiState.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.scroll.UiState
import kotlinx.coroutines.launch

class ShowcaseCallback(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch {
                viewModel.loadHome()
            }
            Unit
        }
        1 -> {
            viewModel.isRefreshing.value = true
            Unit
        }
        else -> {
            val result = viewModel.loyaltyRepository.getState()
            UiState(
                data = result.data,
                error = result.error,
                loading = result.loading
            )
        }
    }
}
