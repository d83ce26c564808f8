/*
 * Plays a looping, muted video from an app asset on a TextureView's surface, acting as that view's
 * surface listener. The data source is set at construction, and preparation starts asynchronously
 * when the first surface arrives. The flag fields are public, so code outside this class can read
 * and change them.
 */
package app.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import java.io.IOException

internal class VideoPlayer(context: Context, assetPath: String) : TextureView.SurfaceTextureListener {

    @JvmField val player = MediaPlayer()

    // Only I/O failures while loading the asset are treated as "not loaded"; other errors propagate.
    val loaded = try {
        // The offset and length select the asset's bytes inside the package file; use closes the
        // descriptor afterwards.
        context.assets.openFd(assetPath).use { afd ->
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        }
        true
    } catch (e: IOException) {
        false
    }

    @JvmField var prepared = false
    @JvmField var prepareStarted = false
    @JvmField var surface: Surface? = null
    @JvmField var released = false
    @JvmField var started = false

    init {
        player.isLooping = true
        player.setVolume(0f, 0f)
        player.setOnPreparedListener(PlayerPreparedListener(this))
        player.setOnErrorListener(PlayerErrorListener())
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // With no loaded source, or after release, the surface is ignored.
        if (!loaded || released) return
        // Frees any earlier Surface before replacing it, so a recreated texture does not leak the
        // old one.
        surface?.release()
        val s = Surface(texture)
        player.setSurface(s)
        surface = s
        // Once preparation has begun, a later surface only swaps the output target.
        if (!prepared && !prepareStarted) {
            prepareStarted = true
            player.prepareAsync()
        }
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // Detaches the player before its surface is freed. The call is skipped once the player is
        // released.
        if (!released) player.setSurface(null)
        surface?.release(); surface = null
        // Returning true lets the TextureView free the texture right away.
        return true
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
