package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z0_2
import app.analytics2.AnalyticsTracker
import app.compose.MutableState2
import app.contact.HelpCenterRepository
import app.ui.StateCoroutine
import unnamed.ComposeSupport
import coroutines.CoroutineLauncher

class HelpCenterViewModel3(helpCenterRepository: HelpCenterRepository, analyticsService: AnalyticsTracker) : ViewModel() {
    val helpCenterRepository: HelpCenterRepository
    val analyticsService: AnalyticsTracker
    val uiState: MutableState2

    init {
        this.helpCenterRepository = helpCenterRepository
        this.analyticsService = analyticsService
        // uiState is assigned before the load coroutine starts, because that coroutine receives
        // this view model and may read the state.
        uiState = ComposeSupport.wrapInState(null, null, false, 7)
        CoroutineLauncher.launch(z0_2.j(this), null, null, StateCoroutine(this, null, 6), 3)
    }
}
