/*
 * A resource whose close sends Unit on a signal channel created at construction, so a reader of
 * that channel learns of the close.
 */
package app.ui3;

import app.channel.Channel2;
import app.session.SessionResource;
import kotlin.Unit;

/**
 * Sends {@link Unit} on its signal channel when closed.
 */
public final class SessionCloser implements SessionResource {
    public final Session session;
    public final Channel2 signal;

    public SessionCloser(Session session) {
        this.session = session;
        this.signal = android.support.v4.media.session.a_2.a(0, 7, null);
    }

    @Override
    public final void close() {
        // trySend never suspends; its result is not checked, so a send the channel refuses is
        // dropped.
        this.signal.trySend(Unit.INSTANCE);
    }
}
