package app.di

import app.braze.SubscriptionTypeCallback
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType

/**
 * The app's kind of LambdaDispatch (kind 0: the launch view model's push-consent callback, which
 * renderScreen observes on every resume), moved here from LambdaDispatch.kt, whose other kinds are
 * other parts' handlers and Compose, maps and Braze internals (left out of the build).
 */
class LambdaDispatch(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val this_ = target as LaunchViewModel; val consent = p1 as Boolean
        val logger = this_.analyticsService.brazeService
        // Braze is only called when consent actually changes, so repeated identical values
        // cost nothing. true maps to OPTED_IN and false to UNSUBSCRIBED.
        if (logger.cachedConsent != consent) {
            logger.cachedConsent = consent
            val type = if (consent) NotificationSubscriptionType.OPTED_IN
            else NotificationSubscriptionType.UNSUBSCRIBED
            val braze = Braze.getInstance(logger.context)
            braze.getCurrentUser(SubscriptionTypeCallback(type, true, braze))
        }
        return Unit
    }
}
