package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.HelpCenterRepository
import app.scroll.UiState
import kotlinx.coroutines.launch
import unnamed.ComposeSupport

class HelpCenterViewModel2(
    val helpCenterRepository: HelpCenterRepository,
) : ViewModel() {
    val state = ComposeSupport.stateOf(null, null, false, 7)

    init {
        // Loading starts in init, as soon as the view model exists, and is cancelled with
        // viewModelScope.
        viewModelScope.launch { load() }
    }

    /** The exchanges and returns policy (the load the task of kind 5 ran: the fetcher's EXCHANGES kind). */
    suspend fun load() {
        state.value = state.value.copy(loading = true)
        val result = helpCenterRepository.getExchangeAndReturnsContent()
        state.value = UiState(result.data, result.error)
    }
}
