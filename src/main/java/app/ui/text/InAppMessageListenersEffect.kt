package app.ui.text

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.inappmessage.InAppMessageClickListener
import app.messaging.DismissListener
import app.ui.DisposeAction
import app.ui.StateSetterLambda
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging

// Moved here from ExpandableTextCallback.kt (left out of the build): the launch screen sets it up.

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
        @Suppress("UNCHECKED_CAST")
        val onClick = StateSetterLambda(clickState as MutableState<Any?>, 16)
        val listener = InAppMessageClickListener()
        listener.onClick = onClick
        inAppMessageManager.setCustomInAppMessageManagerListener(listener)
        val dismissListener = DismissListener(dismissState)
        Firebase.inAppMessaging.addDismissListener(dismissListener)
        return DisposeAction(dismissListener, 12)
    }
}
