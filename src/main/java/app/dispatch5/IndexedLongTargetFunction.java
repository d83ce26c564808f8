/*
 * Holds a long and a c5_2 target and, on invoke, passes them in that order to c5_2.a for selector
 * 0 or to c5_2.b for any other selector, so the call runs only when the function is invoked.
 */
package app.dispatch5;

import app.cards.c5_2;

import kotlin.jvm.functions.Function0;

public final class IndexedLongTargetFunction implements Function0 {
    public final int selector;
    public final long time;
    public final c5_2 target;

    public IndexedLongTargetFunction(long time, c5_2 target, int selector) {
        this.selector = selector;
        this.time = time;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return c5_2.a(time, target);
            default:
                return c5_2.b(time, target);
        }
    }
}
