package app.dispatch5

import app.analytics2.CampaignDetailsEventParams
import app.di.LaunchViewModel
import app.store.helpers.parseSearchBundle
import app.ui4.ComposeUiHelpers
import app.cards.dh_2
import app.cards.g6_2
import app.cards.i6_2
import app.cards.l2_2
import app.cards.mh_2
import app.cards.od_2
import app.cards.pd_2
import app.cards.zf_2
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import shop.model.UtmParameter

/**
 * One subscriber class serves several event sources. The kind value decides how target and event
 * are cast, so a kind paired with the wrong target or event type throws ClassCastException.
 */
class TriggerSubscriber(@JvmField val target: Any, @JvmField val kind: Int) : IEventSubscriber<Any> {
    override fun trigger(event: Any) {
        when (kind) {
            0 -> i6_2.a(target as i6_2, event as g6_2)
            1 -> l2_2.a(target as l2_2, event as zf_2)
            2 -> mh_2.a(target as mh_2, event as dh_2)
            3 -> od_2.a(target as od_2, event as pd_2)
            else -> {
                val vm = target as LaunchViewModel
                val tracker = vm.analyticsService
                val pushEvent = event as BrazePushEvent
                // Only opened notifications are handled, and every other push event type is
                // ignored.
                if (pushEvent.eventType == BrazePushEventType.NOTIFICATION_OPENED) {
                    val extras = pushEvent.notificationPayload.brazeExtras
                    val analyticsEvent = ComposeUiHelpers.extractCampaignDetails(extras, "braze", "push", pushEvent.notificationPayload.titleText)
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
                            }.let(tracker::trackParams)
                        }
                        // The campaign event is tracked whether or not UTM parameters were sent.
                        tracker.track(analyticsEvent)
                    }
                    // The destination is set from the extras even when no campaign details were
                    // extracted.
                    parseSearchBundle(extras)?.let(vm::setSelectedDestination)
                }
            }
        }
    }
}
