package app.player;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer videoPlayer;

    public PlayerPreparedListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Both flags change before start(), so the player already reads as prepared when playback
        // begins. Without started it stays paused.
        VideoPlayer videoPlayer = this.videoPlayer;
        videoPlayer.prepareStarted = false;
        videoPlayer.prepared = true;
        if (videoPlayer.started) {
            mediaPlayer.start();
        }
    }
}
