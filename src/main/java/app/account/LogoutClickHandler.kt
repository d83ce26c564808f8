/*
 * Tracks the logout analytics event, then launches StateEffect(viewModel, 1) in viewModelScope,
 * which is cancelled when the view model is cleared.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationTarget
import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel
import kotlinx.coroutines.launch

internal class LogoutClickHandler(
    private val viewModel: AccountScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.LOGOUT))
        viewModel.viewModelScope.launch(block = StateEffect(viewModel, 1))
    }
}
