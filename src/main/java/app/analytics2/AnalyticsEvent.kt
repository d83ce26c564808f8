package app.analytics2

import app.task.AnalyticsEventParams

/**
 * Everything AnalyticsTracker.track takes, by its tracking type: a tracked event, a screen view or
 * a VTEX (ads beacon) event.
 */
sealed class Event2(name: TrackingEventType) {
    val type: TrackingEventType = name
}

/**
 * A named event with its parameters. Firebase, AppsFlyer, Constructor and Braze receive it.
 */
open class AnalyticsEvent(
    val event: AnalyticsEvent2,
    val params: AnalyticsEventParams? = null,
) : Event2(TrackingEventType.EVENT) {
    val name: AnalyticsEvent2 get() = event
}
