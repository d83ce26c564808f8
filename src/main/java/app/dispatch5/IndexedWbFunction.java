/*
 * Holds a wb_2 target and, when invoked, passes it to one of six static d3_2 methods picked by
 * selector. Selectors 0 to 4 call b, a, c, d and e, and any other value calls f.
 */
package app.dispatch5;

import app.cards.d3_2;
import app.cards.wb_2;

import kotlin.jvm.functions.Function0;

public final class IndexedWbFunction implements Function0 {
    public final int selector;
    public final wb_2 target;

    public IndexedWbFunction(wb_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return d3_2.b(target);
            case 1:
                return d3_2.a(target);
            case 2:
                return d3_2.c(target);
            case 3:
                return d3_2.d(target);
            case 4:
                return d3_2.e(target);
            // Selector 5 and any value outside 0 to 4 reach d3_2.f.
            default:
                return d3_2.f(target);
        }
    }
}
