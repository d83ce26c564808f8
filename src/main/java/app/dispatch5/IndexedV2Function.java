/*
 * Wraps a v2_2 target and, on invoke, calls v2_2.c for selector 0, v2_2.a for selector 1 and
 * v2_2.b for any other selector, returning the result.
 */
package app.dispatch5;

import app.cards.v2_2;

import kotlin.jvm.functions.Function0;

public final class IndexedV2Function implements Function0 {
    public final int selector;
    public final v2_2 target;

    public IndexedV2Function(v2_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return v2_2.c(target);
            case 1:
                return v2_2.a(target);
            default:
                return v2_2.b(target);
        }
    }
}
