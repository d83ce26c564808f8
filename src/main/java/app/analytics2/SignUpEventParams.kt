/*
 * Tags a SIGN_UP event with the login method that was used.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class SignUpEventParams(
    val method: LoginMethod
) : AnalyticsEventParams(
    event = AnalyticsEvent2.SIGN_UP
)
