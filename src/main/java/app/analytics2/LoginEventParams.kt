/*
 * Analytics payload for a login, recording which LoginMethod was used.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class LoginEventParams(val method: LoginMethod) : AnalyticsEventParams(AnalyticsEvent2.LOGIN)
