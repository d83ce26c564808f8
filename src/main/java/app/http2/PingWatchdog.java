/*
 * Timeout watchdog for one stream: when the AsyncTimeout fires, it cancels the stream and asks the
 * stream's connection for a ping. throwIfTimedOut turns an elapsed timeout into a
 * SocketTimeoutException.
 */
package app.http2;

import java.net.SocketTimeoutException;

import kotlin.Unit;

import app.dispatch5.DispatchFunction;
import app.tasks.TaskQueue;
import app.timeout.AsyncTimeout;

import com.google.android.gms.internal.mlkit_vision_barcode.b_2;

public final class PingWatchdog extends AsyncTimeout {

    public final BasketDetailsResponse stream;

    public PingWatchdog(BasketDetailsResponse basketDetailsResponse) {

        super();

        this.stream = basketDetailsResponse;

    }

    @Override

    public final void timedOut() {

        // The stream is closed with CANCEL first, whether or not a ping ends up being sent.
        this.stream.closeLater(ScreenActionLambda.CANCEL);

        PathQuadAbs state = this.stream.connection;

        synchronized (state) {

            long pongs = state.pongsReceived;

            long pings = state.pingsSent;

            // A ping is already outstanding
            if (pongs < pings) {

                return;

            }

            // Counted under the connection lock, so a second timeout sees this ping as outstanding
            // and sends none until a pong is counted.
            state.pingsSent = pings + 1;

            // The pong deadline is one second away: 1000000000 ns after now.
            state.pongDeadlineNs = System.nanoTime() + 1000000000;

            Unit unit = Unit.INSTANCE;

        }

        TaskQueue queue = state.taskQueue;

        StringBuilder sb = new StringBuilder();

        // Scheduling happens after the lock is released.
        TaskQueue.schedule(queue, b_2.j(state.name, " ping", sb), new DispatchFunction(state, 17));

    }

    public final void throwIfTimedOut() throws SocketTimeoutException {

        if (exit()) {

            throw new SocketTimeoutException("timeout");

        }

    }

}
