package latam.valnodor.modules.home

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import deeplink.DeeplinkRepository
import state.ObservableState
import stateutil.StateFactory

class ExternalNavigationListenerViewModel(
    val deeplinkRepository: DeeplinkRepository,
    val analyticsService: AnalyticsService
) : ViewModel() {
        val textState: ObservableState =
        StateFactory.createState("")
        /**
         * Starts as null, so observers see no pending link until one is set.
         */
        val pendingLink: ObservableState =
        StateFactory.createState(null)
}
