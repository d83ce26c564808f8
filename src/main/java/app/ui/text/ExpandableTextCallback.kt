package app.ui.text

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.inappmessage.InAppMessageClickListener
import app.messaging.DismissListener
import app.ui.DisposeAction
import app.ui.StateSetterLambda
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging

// Registers the Braze in-app message listener and the Firebase dismiss listener
class InAppMessageListenersEffect(
    private val clickState: MutableState<*>,
    private val dismissState: MutableState<*>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each call replaces the Braze custom listener and adds another Firebase dismiss listener. The
     * returned action receives only the dismiss listener.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val inAppMessageManager = BrazeInAppMessageManager.getInstance()
        val onClick = StateSetterLambda(clickState, 16)
        val listener = InAppMessageClickListener()
        listener.onClick = onClick
        inAppMessageManager.setCustomInAppMessageManagerListener(listener)
        val dismissListener = DismissListener(dismissState)
        Firebase.inAppMessaging.addDismissListener(dismissListener)
        return DisposeAction(dismissListener, 12)
    }
}
