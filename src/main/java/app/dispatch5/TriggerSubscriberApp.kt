package app.dispatch5

import app.analytics2.CampaignDetailsEventParams
import app.di.LaunchViewModel
import app.valnodor.helpers.parseSearchBundle
import app.ui4.ComposeUiHelpers
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import shop.model.UtmParameter

/**
 * The app's kind of TriggerSubscriber (the launch view model's handler of opened pushes), moved
 * here from TriggerSubscriber.kt, whose other kinds are Braze internals (left out of the build).
 * The launch view model creates it as TriggerSubscriber<BrazePushEvent>(this).
 */
class TriggerSubscriber<T>(@JvmField val target: Any) : IEventSubscriber<T> {
    override fun trigger(event: T) {
        val vm = target as LaunchViewModel
        val tracker = vm.analyticsService
        val pushEvent = event as BrazePushEvent
        // Only opened notifications are handled, and every other push event type is
        // ignored.
        if (pushEvent.eventType == BrazePushEventType.NOTIFICATION_OPENED) {
            val extras = pushEvent.notificationPayload.brazeExtras
            val analyticsEvent = with(ComposeUiHelpers) { extras.toCampaignDetailsEvent("braze", "push", pushEvent.notificationPayload.titleText) }
            if (analyticsEvent != null) {
                // UTM parameters are only tracked for campaign details
                (analyticsEvent.params as? CampaignDetailsEventParams)?.let { details ->
                    buildMap {
                        // Campaign, term and content are added only when non-null, while
                        // source and medium are always put.
                        details.campaign?.let { put(UtmParameter.CAMPAIGN.value, it) }
                        put(UtmParameter.SOURCE.value, details.source)
                        put(UtmParameter.MEDIUM.value, details.medium)
                        details.term?.let { put(UtmParameter.TERM.value, it) }
                        details.content?.let { put(UtmParameter.CONTENT.value, it) }
                    }.let(tracker::setDefaults)
                }
                // The campaign event is tracked whether or not UTM parameters were sent.
                tracker.track(analyticsEvent)
            }
            // The destination is set from the extras even when no campaign details were
            // extracted.
            extras.parseSearchBundle()?.let(vm::setSelectedDestination)
        }
    }
}
