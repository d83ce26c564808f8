/*
 * Runnable that sets the progress value on the b field of the CCADialogActivity held as the target
 * of a MultiDelegate; run casts target, so the target must be that activity.
 */
package app.model2;

import com.lormeto.cyfsecurity.CCADialogActivity;

import app.util3.MultiDelegate;

public final class DialogProgressUpdater implements Runnable {
    public final MultiDelegate host;
    public final float progress;

    public DialogProgressUpdater(MultiDelegate host, float progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ((CCADialogActivity) host.target).b.setProgress(progress);
    }
}
