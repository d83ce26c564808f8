/*
 * A tracking event of type EVENT that carries an analytics URL.
 */
package app.analytics2

data class AnalyticsVtexEvent(
    val analyticsUrl: String
) : Event2(
    name = TrackingEventType.EVENT
)
