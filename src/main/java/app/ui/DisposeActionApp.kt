package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.messaging.DismissListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging

/**
 * The launch screen's kind of DisposeAction (kind 12: its in-app message listeners go), moved here
 * from DisposeAction.java, whose other kinds release other screens' resources (left out of the
 * build).
 */
class DisposeAction(val target: Any, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        // The Braze listener is cleared globally, but only this target is removed from the
        // Firebase dismiss listeners.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
        Firebase.inAppMessaging.removeDismissListener(target as DismissListener)
    }
}
