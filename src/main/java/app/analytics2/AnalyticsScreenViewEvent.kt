package app.analytics2

import app.navigation4.Screen

/**
 * A screen view; only Firebase receives it.
 */
data class AnalyticsScreenViewEvent(val screen: Screen) : Event2(TrackingEventType.SCREEN_VIEW)
