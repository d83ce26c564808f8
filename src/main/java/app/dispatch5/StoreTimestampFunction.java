/*
 * Captures a y7_2 store and a long value as a no-argument Kotlin function; invoke passes both,
 * unchanged, to one of four static y7_2 methods chosen by the selector.
 */
package app.dispatch5;

import app.cards.y7_2;

import kotlin.jvm.functions.Function0;

public final class StoreTimestampFunction implements Function0 {
    public final int selector;
    public final y7_2 store;
    public final long timeMillis;

    public StoreTimestampFunction(y7_2 store, long timeMillis, int selector) {
        this.selector = selector;
        this.store = store;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return y7_2.c(this.store, this.timeMillis);
            case 1:
                return y7_2.d(this.store, this.timeMillis);
            case 2:
                return y7_2.b(this.store, this.timeMillis);
            // Selector 3 and any value outside 0 to 2 go to y7_2.a.
            default:
                return y7_2.a(this.store, this.timeMillis);
        }
    }
}
