/*
 * Binds a d3_2 instance to one of five static d3_2 methods chosen by selector, so the call runs
 * only when invoke is called. Selectors 0 through 3 map to c, d, a and b, and every other value
 * maps to e.
 */
package app.dispatch5;

import app.cards.d3_2;

import kotlin.jvm.functions.Function0;

public final class IndexedD3Function implements Function0 {
    public final int selector;
    public final d3_2 target;

    /**
     * Takes the selector first and the target second, the reverse of the sibling classes; a
     * swapped call site fails to compile only because the two types differ.
     */
    public IndexedD3Function(int selector, d3_2 target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return d3_2.c(target);
            case 1:
                return d3_2.d(target);
            case 2:
                return d3_2.a(target);
            case 3:
                return d3_2.b(target);
            default:
                return d3_2.e(target);
        }
    }
}
