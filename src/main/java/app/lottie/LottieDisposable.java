/*
 * Tears down a dotLottie animation in dispose(). It marks the frame callback inactive, unregisters
 * it from the Choreographer, destroys the player and recycles the bitmap held by the holder.
 */
package app.lottie;

import android.graphics.Bitmap;
import android.view.Choreographer;

import com.dotlottie.dlplayer.DotLottiePlayer;

import app.compose.SearchResultsEventData;

import app.compose.d1_2;

public final class LottieDisposable implements SearchResultsEventData {
    public final Choreographer choreographer;
    public final LottieFrameCallback frameCallback;
    public final DotLottiePlayer player;
    public final d1_2 bitmapHolder;

    public LottieDisposable(LottieFrameCallback frameCallback, Choreographer choreographer, DotLottiePlayer player, d1_2 bitmapHolder) {
        this.frameCallback = frameCallback;
        this.choreographer = choreographer;
        this.player = player;
        this.bitmapHolder = bitmapHolder;
    }

    @Override
    public void dispose() {
        this.frameCallback.active = false;
        this.choreographer.removeFrameCallback(this.frameCallback);
        this.player.destroy();
        Bitmap bitmap = (Bitmap) this.bitmapHolder.getValue();
        // The holder may contain no bitmap, so recycling happens only when one is present.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
