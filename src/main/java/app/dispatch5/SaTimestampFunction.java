/*
 * Pairs an sa_2 session with a timestamp for a later call of mh_2.a (selector 0), qh_2.b (selector
 * 1) or qh_2.c (anything else). Each call takes the session first.
 */
package app.dispatch5;

import app.cards.mh_2;
import app.cards.qh_2;
import app.cards.sa_2;

import kotlin.jvm.functions.Function0;

public final class SaTimestampFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final sa_2 session;
    public final long timestamp;

    public SaTimestampFunction(sa_2 session, long timestamp, int selector) {
        this.session = session;
        this.timestamp = timestamp;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0:
                return mh_2.a(session, timestamp);
            case 1:
                return qh_2.b(session, timestamp);
            // Selector 2 and out-of-range values share this branch.
            default:
                return qh_2.c(session, timestamp);
        }
    }
}
