/*
 * Keeps an r2_2 owner and passes it to one of seven static r2_2 calls when invoke() runs.
 */
package app.dispatch5;

import app.cards.r2_2;

import kotlin.jvm.functions.Function0;

public final class R2OwnerFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final r2_2 owner;

    public R2OwnerFunction(r2_2 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Selector 2 maps to f, 3 to e, 4 to c and 5 to d, so selectors do not follow
            // method-name order. Selector 6 and any unknown value reach g.
            case 0: return r2_2.a(owner);
            case 1: return r2_2.b(owner);
            case 2: return r2_2.f(owner);
            case 3: return r2_2.e(owner);
            case 4: return r2_2.c(owner);
            case 5: return r2_2.d(owner);
            default: return r2_2.g(owner);
        }
    }
}
