/*
 * Forwards a t9_2 source, on invoke(), to one of nine single-argument static calls; five of these
 * branches target r2_2.
 */
package app.dispatch5;

import app.cards.c2_2;
import app.cards.h8_2;
import app.cards.i6_2;
import app.cards.p8_2;
import app.cards.r2_2;
import app.cards.t9_2;

import kotlin.jvm.functions.Function0;

public final class T9SourceFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final t9_2 source;

    public T9SourceFunction(t9_2 source, int selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Selectors 0 to 3 go to c2_2.c, h8_2.b, i6_2.a and p8_2.b. Selectors 4 to 7 go to
            // r2_2.b, c, d and e, and 8 or any other value goes to r2_2.f.
            case 0: return c2_2.c(source);
            case 1: return h8_2.b(source);
            case 2: return i6_2.a(source);
            case 3: return p8_2.b(source);
            case 4: return r2_2.b(source);
            case 5: return r2_2.c(source);
            case 6: return r2_2.d(source);
            case 7: return r2_2.e(source);
            default: return r2_2.f(source);
        }
    }
}
