package events

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams

/** A tapped button's select_content event (missing, written from the my-account and loyalty handlers). */
object ButtonEvents {
    fun click(buttonId: String): AnalyticsEvent =
        AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("button", buttonId, null))
}
