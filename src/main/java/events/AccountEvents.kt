package events

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.navigation2.AccountSubpage

/** My account's select_content events (missing, written from its click handlers). */
object AccountEvents {
    /** A tapped row of my account: its analytics id under the my_account content type. */
    fun menuClick(page: AccountSubpage): AnalyticsEvent =
        AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("my_account", page.analyticsId, null))
}
