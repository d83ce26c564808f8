package app.home

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams

class LoyaltyClickAction(
    private val viewModel: HomeViewModel,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // contentType and itemId are both loyalty_program, and the third parameter is null. If
        // track throws, onComplete never runs.
        viewModel.analyticsService.track(
            AnalyticsEvent(
                event = AnalyticsEvent2.SELECT_CONTENT,
                params = SelectContentEventParams(
                    contentType = "loyalty_program",
                    itemId = "loyalty_program",
                    null
                )
            )
        )
        onComplete()
    }
}
