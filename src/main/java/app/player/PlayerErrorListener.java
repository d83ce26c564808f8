package app.player;

import android.media.MediaPlayer;

/**
 * Keeps no state and ignores what and extra, so every error code is treated alike.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Reports every error as handled so no completion callback follows.
        return true;
    }
}
