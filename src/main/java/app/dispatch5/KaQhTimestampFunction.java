/*
 * Holds a timestamp and a ka_2 store so that one of two qh_2 calls can run later through invoke().
 * Both calls take the timestamp first and the store second.
 */
package app.dispatch5;

import app.cards.ka_2;
import app.cards.qh_2;

import kotlin.jvm.functions.Function0;

public final class KaQhTimestampFunction implements Function0 {

    public final long timestamp;
    // index of the call made by invoke()
    public final int selector;
    public final ka_2 store;

    public KaQhTimestampFunction(long timestamp, ka_2 store, int selector) {
        this.timestamp = timestamp;
        this.selector = selector;
        this.store = store;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Only selector 0 picks qh_2.b; any other value, such as 1 or -1, picks qh_2.a.
            case 0:
                return qh_2.b(timestamp, store);
            default:
                return qh_2.a(timestamp, store);
        }
    }
}
