/*
 * Listens for AppsFlyer deep link results and publishes each found link to the tracker's
 * deepLinkState.
 */
package app.analytics2

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class DeepLinkCallback(
    private val tracker: AnalyticsTracker2
) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLinkData = deepLinkResult.deepLink
                tracker.deepLinkState.value = deepLinkData
            }

            // Not-found and error results leave the previously published link unchanged.
            DeepLinkResult.Status.NOT_FOUND -> {
            }

            DeepLinkResult.Status.ERROR -> {
            }
        }
    }
}
