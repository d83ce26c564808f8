/*
 * Worker that posts delayed tasks to one Handler and can cancel all of them at once. Each message
 * carries the worker as its obj token, so dispose() removes every pending message from this worker
 * in one call. After dispose, a() returns uk.c_2.INSTANCE instead of posting.
 */
package app.threading;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import ok.r_2;

public final class HandlerWorker extends r_2 {

    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final qk.b_2 a(Runnable runnable, long l, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }

        // This check before posting avoids queuing any work once the worker is disposed.
        if (disposed) {
            return uk.c_2.INSTANCE;
        }

        Handler h = handler;
        ScheduledRunnable sr = new ScheduledRunnable(h, runnable);

        Message message = Message.obtain(h, sr);
        message.obj = this; // 将自身作为消息 token, 以便执行 dispose 取消任务
        h.sendMessageDelayed(message, timeUnit.toMillis(l));

        // This second check is needed because a dispose that ran between the first check and the
        // send would have missed this message, so the message is removed here.
        if (disposed) {
            h.removeCallbacks(sr);
            return uk.c_2.INSTANCE;
        }

        return sr;
    }

    @Override
    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
