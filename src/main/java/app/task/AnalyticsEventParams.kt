package app.task

import app.analytics2.AnalyticsEvent2

/**
 * Base of every event's parameters. [name] is the event the parameters belong to: AnalyticsTracker
 * attaches them only to an event of that name.
 */
abstract class AnalyticsEventParams(event: AnalyticsEvent2) {
    val name: AnalyticsEvent2 = event
}
