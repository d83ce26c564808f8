/*
 * Records the help center analytics event on the account screen's service, then runs the customer
 * service navigation callback, in that order.
 */
package app.account

import app.navigation2.NavigationTarget
import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel

internal class CustomerServiceClickHandler(
    private val viewModel: AccountScreenViewModel,
    private val onNavigateToCustomerService: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.HELP_CENTER))
        onNavigateToCustomerService()
    }
}
