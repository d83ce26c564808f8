/*
 * Chooses among ten static methods for an i7_2 value by selector and returns the chosen method's
 * result from invoke. Cases 0 to 7 call methods of f7_2, while case 8 and the default call methods
 * of i7_2 itself.
 */
package app.dispatch5;

import app.cards.f7_2;
import app.cards.i7_2;

import kotlin.jvm.functions.Function0;

public final class IndexedI7Function implements Function0 {
    public final int selector;
    public final i7_2 target;

    public IndexedI7Function(i7_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return f7_2.c(target);
            case 1:
                return f7_2.f(target);
            case 2:
                return f7_2.g(target);
            case 3:
                return f7_2.a(target);
            case 4:
                return f7_2.h(target);
            case 5:
                return f7_2.b(target);
            case 6:
                return f7_2.e(target);
            case 7:
                return f7_2.d(target);
            // Only selector 8 and the default reach i7_2's own methods; selector 9, any value
            // above it and all negatives end at i7_2.a.
            case 8:
                return i7_2.b(target);
            default:
                return i7_2.a(target);
        }
    }
}
