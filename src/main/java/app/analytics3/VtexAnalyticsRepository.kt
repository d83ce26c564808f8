package app.analytics3

import app.ads.AdsAnalyticsRequest
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsVtexEvent
import app.beacon.BeaconClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Sends the ads events (impressions, views and clicks of sponsored products and banners) to the
 * ads beacon: a POST to the event's own URL with the ads session.
 */
class VtexAnalyticsRepository(
    private val beaconClient: BeaconClient,
    private val adsSessionRepository: AdsSessionRepository,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun logEvent(event: AnalyticsVtexEvent) {
        beaconClient.apiClient.sendEvent(
            event.analyticsUrl,
            AdsAnalyticsRequest(adsSessionRepository.getOrCreateSession()),
        )
    }
}
