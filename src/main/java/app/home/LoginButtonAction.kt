/*
 * Reports a login redirect selection to the home view model's analytics service, then runs the
 * supplied callback. It sends a SELECT_CONTENT event with contentType login_redirect, itemId login
 * and a null third parameter, the same as LoginClickAction.
 */
package app.home

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams

class LoginButtonAction(
    private val viewModel: HomeViewModel,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyticsService.track(
            AnalyticsEvent(
                event = AnalyticsEvent2.SELECT_CONTENT,
                params = SelectContentEventParams(
                    contentType = "login_redirect",
                    itemId = "login",
                    null
                )
            )
        )
        onComplete()
    }
}
