/*
 * Binds a c5_2 target to one of four static c5_2 methods by selector and invokes it lazily.
 * Selectors 0, 1 and 2 call b, c and d, any other value calls a, and the result is returned as is.
 */
package app.dispatch5;

import app.cards.c5_2;

import kotlin.jvm.functions.Function0;

public final class IndexedTargetFunction implements Function0 {
    public final int selector;
    public final c5_2 target;

    public IndexedTargetFunction(c5_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return c5_2.b(target);
            case 1:
                return c5_2.c(target);
            case 2:
                return c5_2.d(target);
            default:
                return c5_2.a(target);
        }
    }
}
