package app.inapp

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * The launch screen's in-app message listeners, set up once (kind 1, the one its caller uses): a
 * clicked Firebase in-app message goes into [messageState], a clicked Braze in-app message into
 * [clickState] as its uri and extras; the launch screen's effects consume both. Braze still runs
 * the message's own click action. Both listeners go when the effect leaves the composition.
 */
class InAppListenerEffect(
    val clickState: MutableState<InAppClick?>,
    val messageState: MutableState<InAppMessage?>,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val messaging = FirebaseInAppMessaging.getInstance()
        val messageListener = FirebaseInAppMessagingClickListener { message, _ -> messageState.value = message }
        messaging.addClickListener(messageListener)
        val manager = BrazeInAppMessageManager.getInstance()
        manager.setCustomInAppMessageManagerListener(object : IInAppMessageManagerListener {
            override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
                clickState.value = InAppClick(inAppMessage.uri?.toString(), inAppMessage.extras)
                return false
            }
        })
        return scope.onDispose {
            messaging.removeClickListener(messageListener)
            manager.setCustomInAppMessageManagerListener(null)
        }
    }
}
