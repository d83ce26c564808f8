/*
 * Handles the create-account click. It first sends a sign-up account-info event through the view
 * model's analytics service, then runs callback.
 */
package app.account

import app.navigation2.NavigationTarget
import app.util.accountInfoAnalyticsEvent
import latam.valnodor.modules.account.AccountScreenViewModel

internal class CreateAccountClickReference(private val receiver: AccountScreenViewModel, private val callback: () -> Unit) {
    operator fun invoke() {
        receiver.analyticsService.track(accountInfoAnalyticsEvent(NavigationTarget.SIGN_UP))
        callback()
    }
}
