package app.account

import app.navigation2.NavigationTarget
import app.analytics.AnalyticsEvent

internal class CreateAccountClickReference(private val receiver: AccountScreenViewModel, private val callback: () -> Unit) {
    operator fun invoke() {
        // The event is tracked before the callback runs.
        receiver.analytics.track(AnalyticsEvent.signUp(NavigationTarget.SIGN_UP))
        callback()
    }
}
