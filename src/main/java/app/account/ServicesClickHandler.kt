/*
 * Opens the services page held in servicesUrlState when a value is present. It tracks the services
 * analytics event, then calls openExternalUrl with the context and the snackbar's showError
 * reference. With a null URL the click does nothing, not even tracking.
 */
package app.account

import android.content.Context
import app.navigation2.NavigationTarget
import app.snackbar.SnackbarController as SnackbarDelegate
import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel
import links.openExternalUrl

internal class ServicesClickHandler(
    private val viewModel: AccountScreenViewModel,
    private val context: Context,
    private val snackbarDelegate: SnackbarDelegate
) : () -> Unit {
    override fun invoke() {
        val content = viewModel.servicesUrlState.value
        if (content != null) {
            viewModel.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.SERVICES))
            openExternalUrl(
                context,
                content,
                snackbarDelegate::showError
            )
        }
    }
}
