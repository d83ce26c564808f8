/*
 * Scheduler backed by an Android Handler. a() returns a HandlerWorker on the same handler. c()
 * posts the runnable, wrapped in a ScheduledRunnable, with no delay and returns that wrapper so
 * the caller can cancel it through dispose().
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import ok.r_2;
import ok.s_2;

public final class HandlerScheduler extends s_2 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public r_2 a() {
        return new HandlerWorker(handler);
    }

    @Override
    public qk.b_2 c(Runnable runnable) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        long l = 0L;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable sr = new ScheduledRunnable(this.handler, runnable);
        // Zero nanoseconds converts to 0 ms, so the task is queued on the handler and does not run
        // inline.
        this.handler.postDelayed(sr, unit.toMillis(l));

        return sr;
    }
}
