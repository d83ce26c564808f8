package player.listener

import app.tasks2.PlayerError
import app.tasks2.PlayerState
import app.tasks2.YouTubePlayer

/**
 * Player callbacks with empty default bodies; override only the ones that are needed.
 */
abstract class PlayerListener {
    open fun onReady(youTubePlayer: YouTubePlayer) {}

    open fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    /**
     * second is a Float, so listeners can receive fractional positions, not only whole seconds.
     */
    open fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    open fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    open fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
}
