package app.player

import android.view.TextureView
import app.ui.DisposeAction

// Kind 0 builds the dispose result for the player's effect; any other kind attaches the player to a TextureView.
internal class VideoPlayerFunction(
    private val target: VideoPlayer,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> DisposeAction(target, 4)
            else -> {
                // Any argument other than a TextureView throws ClassCastException here.
                val view = p1 as TextureView
                view.setSurfaceTextureListener(target)
                Unit
            }
        }
    }
}
