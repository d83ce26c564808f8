/*
 * Holds a long and an l2_2 target and, when invoked, passes them in that order to l2_2.a for
 * selector 0 or to l2_2.b for any other selector, returning the result.
 */
package app.dispatch5;

import app.cards.l2_2;

import kotlin.jvm.functions.Function0;

public final class IndexedL2LongFunction implements Function0 {
    public final int selector;
    public final long time;
    public final l2_2 target;

    public IndexedL2LongFunction(long time, l2_2 target, int selector) {
        this.selector = selector;
        this.time = time;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return l2_2.a(time, target);
            default:
                return l2_2.b(time, target);
        }
    }
}
