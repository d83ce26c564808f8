/*
 * Tracks the stores analytics event, then runs the navigation callback to the stores screen, in
 * that order.
 */
package app.account

import app.navigation2.NavigationTarget
import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel

internal class StoreClickHandler(
    private val viewModel: AccountScreenViewModel,
    private val onNavigateToStores: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.STORES))
        onNavigateToStores()
    }
}
