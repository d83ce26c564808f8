package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.messaging.DismissListener
import app.player.VideoPlayer
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.Firebase
import com.google.firebase.inappmessaging.inAppMessaging

/**
 * The app's kinds of the R8-merged DisposeAction (DisposeAction.java, left out of the build: its other kinds release
 * navigation hosts, dialogs, overlays, text selection, activity-result launchers and bottom sheets, or need members
 * the home view model lacks, kind 10's clearSaleService): the video player's release (kind 4) and the launch
 * screen's in-app message listeners (kind 12), moved here as they stood and written in Kotlin so that its class
 * keeps the name.
 */
class DisposeAction(@JvmField val target: Any?, @JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            4 -> {
                val player = target as VideoPlayer
                // The released flag makes a second dispose a no-op. The surface is released once and then
                // cleared.
                if (!player.released) {
                    player.released = true
                    player.player.release()
                    player.surface?.release()
                    player.surface = null
                }
            }
            12 -> {
                // The Braze listener is cleared globally, but only this target is removed from the
                // Firebase dismiss listeners.
                BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
                Firebase.inAppMessaging.removeDismissListener(target as DismissListener)
            }
        }
    }
}
