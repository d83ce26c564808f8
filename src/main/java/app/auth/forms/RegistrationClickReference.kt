/*
 * Sign-up link handler. It records a select-content analytics event for "authentication"/"sign_up"
 * and then navigates to registration.
 */
package app.auth.forms

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams

class RegistrationClickReference(val viewModel: LoginViewModel, val onNavigateToRegistration: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        val analytics = viewModel.analyticsService
        val event = AnalyticsEvent(
            AnalyticsEvent2.SELECT_CONTENT,
            SelectContentEventParams("authentication", "sign_up", null)
        )
        // Tracking runs before navigation, so the event is recorded before the screen changes.
        analytics.track(event)
        onNavigateToRegistration()
    }
}
