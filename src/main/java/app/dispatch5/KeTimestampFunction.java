/*
 * Pairs a ke_2 store with a timestamp and, on invoke(), hands both to one of seven static calls
 * picked by the selector. Most targets take the store first, but je_2.b takes the timestamp first,
 * so argument order differs between branches.
 */
package app.dispatch5;

import app.cards.a0_2;
import app.cards.he_2;
import app.cards.je_2;
import app.cards.ke_2;
import app.cards.pg;
import app.cards.y7_2;

import kotlin.jvm.functions.Function0;

public final class KeTimestampFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final ke_2 store;
    public final long timestamp;

    /**
     * Shortcut constructor that fixes the selector at 2, so invoke() always calls
     * je_2.b(timestamp, store).
     */
    public KeTimestampFunction(long timestamp, ke_2 store) {
        this.timestamp = timestamp;
        this.store = store;
        this.selector = 2;
    }

    /**
     * The parameter order differs from the two-argument constructor: here the store comes before
     * the timestamp.
     */
    public KeTimestampFunction(ke_2 store, long timestamp, int selector) {
        this.selector = selector;
        this.store = store;
        this.timestamp = timestamp;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0:
                return a0_2.b(store, timestamp);
            case 1:
                return he_2.a(store, timestamp);
            case 2:
                return je_2.b(timestamp, store);
            case 3:
                return ke_2.a(store, timestamp);
            case 4:
                return pg.b(store, timestamp);
            case 5:
                return pg.c(store, timestamp);
            // Selector 6 and any value outside 0 to 5 end up here.
            default:
                return y7_2.a(store, timestamp);
        }
    }
}
