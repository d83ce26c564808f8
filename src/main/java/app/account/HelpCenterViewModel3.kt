package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState as MutableState2
import app.contact.HelpCenterRepository
import app.scroll.UiState
import kotlinx.coroutines.launch
import unnamed.ComposeSupport

class HelpCenterViewModel3(helpCenterRepository: HelpCenterRepository, analyticsService: AnalyticsTracker) : ViewModel() {
    val helpCenterRepository: HelpCenterRepository
    val analyticsService: AnalyticsTracker
    val uiState: MutableState2<UiState>

    init {
        this.helpCenterRepository = helpCenterRepository
        this.analyticsService = analyticsService
        // uiState is assigned before the load coroutine starts, because that coroutine receives
        // this view model and may read the state.
        uiState = ComposeSupport.wrapInState(null, null, false, 7)
        viewModelScope.launch { loadHelpCenter() }
    }

    /**
     * The contact channels and working hours (the code's StateCoroutine kind 6, moved here: that
     * class is out of the build): loading first, then the repository's answer.
     */
    suspend fun loadHelpCenter() {
        uiState.value = uiState.value.copy(loading = true)
        val res = helpCenterRepository.loadContactMethods()
        uiState.value = UiState(res.data, res.error, res.loading)
    }
}
