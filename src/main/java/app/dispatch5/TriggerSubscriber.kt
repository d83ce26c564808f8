/*
 * Adapts Braze's IEventSubscriber so that `trigger` forwards to one of four static handlers,
 * chosen by `kind`. Each handler gets `target` and `event`, each cast to the types that handler
 * expects. A kind outside 0 to 3 matches no branch, so the event is dropped.
 */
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

class TriggerSubscriber(@JvmField val target: Any, @JvmField val kind: Int) : IEventSubscriber<Any> {
    override fun trigger(event: Any) {
        when (kind) {
            // A target or event of the wrong type for its kind throws ClassCastException from
            // inside `trigger`.
            0 -> i6_2.a(target as i6_2, event as g6_2)
            1 -> l2_2.a(target as l2_2, event as zf_2)
            2 -> mh_2.a(target as mh_2, event as dh_2)
            3 -> od_2.a(target as od_2, event as pd_2)
            // kind 4 and above (the app's push-opened handler) moved to TriggerSubscriberApp.kt
        }
    }
}
