/*
 * Holds a b0_2 value and a selector that are fixed at construction. When invoked as a no-argument
 * Kotlin function, it hands the value to one of six static methods spread over d0_2, e0_2 and h0_2
 * and returns that method's result.
 */
package app.dispatch5;

import app.cards.b0_2;
import app.cards.d0_2;
import app.cards.e0_2;
import app.cards.h0_2;

import kotlin.jvm.functions.Function0;

public final class IndexedB0Function implements Function0 {
    public final int selector;
    public final b0_2 target;

    public IndexedB0Function(b0_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return d0_2.a(target);
            case 1:
                return d0_2.b(target);
            case 2:
                return e0_2.b(target);
            case 3:
                return e0_2.c(target);
            case 4:
                return h0_2.a(target);
            // Selectors 5 and above, and any negative selector, all fall through to h0_2.b.
            default:
                return h0_2.b(target);
        }
    }
}
