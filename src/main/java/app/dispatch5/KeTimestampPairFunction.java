/*
 * Binds two ke_2 stores and a timestamp, then on invoke() calls a0_2.a for selector 0 or x4_2.a
 * otherwise. Both calls take the arguments as (store, timestamp, other).
 */
package app.dispatch5;

import app.cards.a0_2;
import app.cards.ke_2;
import app.cards.x4_2;

import kotlin.jvm.functions.Function0;

public final class KeTimestampPairFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final ke_2 store;
    public final long timestamp;
    public final ke_2 other;

    public KeTimestampPairFunction(ke_2 store, long timestamp, ke_2 other, int selector) {
        this.store = store;
        this.timestamp = timestamp;
        this.other = other;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Both branches pass the same three values in the same order and differ only in the
            // target class. Selector 1 and selector 7, for example, give identical x4_2.a calls.
            case 0: {
                long time = this.timestamp;
                ke_2 otherStore = this.other;
                return a0_2.a(store, time, otherStore);
            }
            default: {
                long time = this.timestamp;
                ke_2 otherStore = this.other;
                return x4_2.a(store, time, otherStore);
            }
        }
    }
}
