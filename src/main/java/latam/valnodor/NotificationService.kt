/*
 * A Firebase messaging service that hands each incoming message to Braze after the superclass has
 * handled it. On a token refresh, it sends the new token to AppsFlyer for uninstall tracking and
 * registers it with Braze for push.
 */
package latam.valnodor

import app.analytics2.AnalyticsTracker2
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.di.InjectingMessagingService

class NotificationService : InjectingMessagingService() {
    lateinit var appsFlyerService: AnalyticsTracker2
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Braze inspects the payload itself and leaves messages that did not come from Braze
        // alone.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
    }
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val tracker = appsFlyerService
        val appsFlyerLib =
            tracker.appsFlyerLib
        appsFlyerLib.updateServerUninstallToken(
            tracker.context,
            token
        )
        // Keeps Braze pushes reaching this device after the token changes.
        Braze.getInstance(this).registeredPushToken = token
    }
}
