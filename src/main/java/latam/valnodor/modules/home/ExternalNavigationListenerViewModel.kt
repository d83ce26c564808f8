/*
 * Holds two Compose states in a ViewModel: text that starts empty, and a nullable link that starts
 * null.
 */
package latam.valnodor.modules.home

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.deeplinks.DeeplinkRepository

class ExternalNavigationListenerViewModel(
    val deeplinkRepository: DeeplinkRepository,
    val analyticsService: AnalyticsService
) : ViewModel() {
        /**
         * Compose readers of this state recompose whenever its value is replaced.
         */
        val textState: MutableState<String> =
        mutableStateOf("")
        /**
         * Stays null until a caller assigns a link.
         */
        val pendingLink: MutableState<String?> =
        mutableStateOf(null)
}
