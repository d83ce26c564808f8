package app.ui

import androidx.compose.runtime.DisposableEffectResult
import app.player.VideoPlayer

/**
 * The app's kind of the R8-merged DisposeAction (DisposeAction.java, left out of the build: its other kinds release
 * navigation hosts, dialogs, overlays, text selection, activity-result launchers, bottom sheets and the Braze and
 * Firebase in-app message listeners, or need members the home view model lacks, kind 10's clearSaleService):
 * the video player's release (kind 4), moved here as it stood and written in Kotlin so that its class keeps the name.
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
        }
    }
}
