/*
 * Analytics payload for a failed login, carrying only its message text.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class LoginErrorEventParams(val message: String) : AnalyticsEventParams(AnalyticsEvent2.LOGIN_ERROR)
