/*
 * Fetches the exchange-and-returns content into contentState at creation, and again on every call
 * to fetchExchangeAndReturns.
 */
package latam.valnodor.modules.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.HelpCenterRepository
import kotlinx.coroutines.launch
import app.scroll.UiState as AddressUiState

class ExchangeAndReturnsScreenViewModel(val helpCenterRepository: HelpCenterRepository) :
    ViewModel() {
    val contentState = mutableStateOf(AddressUiState())

    init {
        fetchExchangeAndReturns()
    }

    /** Loaded at creation, and again by the screen's retry; loading is shown until it answers. */
    fun fetchExchangeAndReturns() {
        // This is set before the launch, so loading shows at once; if calls overlap, the fetch
        // that finishes last writes the final state.
        contentState.value = AddressUiState(loading = true)
        viewModelScope.launch {
            val result = helpCenterRepository.getExchangeAndReturnsContent()
            // Data and error are copied exactly as the repository returned them.
            contentState.value = AddressUiState(result.data, result.error)
        }
    }
}
