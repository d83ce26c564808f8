/*
 * Runnable wrapper that also serves as the cancel handle returned by the schedulers. dispose
 * removes any pending posts of this wrapper from its handler. run sends any exception from the
 * task to AppUtils.reportUncaughtError instead of letting it propagate.
 */
package app.threading;

import android.os.Handler;

import app.util2.AppUtils;

public final class ScheduledRunnable implements Runnable, qk.b_2 {

    public final Handler handler;
    public final Runnable runnable;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void dispose() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            AppUtils.reportUncaughtError(t);
        }
    }
}
