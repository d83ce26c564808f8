/*
 * Loads the help-center content once, at creation, into contentState; the analytics service is
 * only held for callers.
 */
package latam.valnodor.modules.account

import analytics.AnalyticsService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import helpcenter.HelpCenterRepository
import kotlinx.coroutines.launch
import ui.AddressUiState

class HelpCenterScreenViewModel(
    val helpCenterRepository: HelpCenterRepository,
    val analyticsService: AnalyticsService
) : ViewModel() {
    val contentState = mutableStateOf(AddressUiState())

    init {
        viewModelScope.launch {
            // The repository's return value becomes the state's first argument, with no loading
            // state set before the call.
            contentState.value = AddressUiState(helpCenterRepository.getHelpCenterContent())
        }
    }
}
