/*
 * Captures three longs and, when invoked, passes them in the order time, start, end to jh_2.a for
 * selector 0 or to s2_2.a for any other selector.
 */
package app.dispatch5;

import app.cards.jh_2;
import app.cards.s2_2;

import kotlin.jvm.functions.Function0;

public final class IndexedTripleLongFunction implements Function0 {
    public final int selector;
    public final long time;
    public final long start;
    public final long end;

    /**
     * All three parameters are longs, so the compiler cannot catch swapped arguments; the
     * constructor order time, start, end is also the order in which invoke forwards them.
     */
    public IndexedTripleLongFunction(long time, long start, long end, int selector) {
        this.selector = selector;
        this.time = time;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        long start = this.start;
        long end = this.end;
        long time = this.time;
        switch (selector) {
            case 0:
                return jh_2.a(time, start, end);
            default:
                return s2_2.a(time, start, end);
        }
    }
}
