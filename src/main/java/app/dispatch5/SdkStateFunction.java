/*
 * Runs one of 30 static no-argument calls chosen at construction: selectors 0 to 10 go to i9, and
 * 11 onward go to j8_2. No other state is captured, so every invoke() re-runs its call.
 */
package app.dispatch5;

import app.cards.i9;
import app.cards.j8_2;

import kotlin.jvm.functions.Function0;

public final class SdkStateFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;

    /**
     * The explicit cases cover 0 to 28; 29 and any other value reach j8_2.e.
     */
    public SdkStateFunction(int selector) {
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // The i9 selectors follow no name order; for example, 3 maps to e and 5 to b, so a
            // case's number cannot be inferred from its method name.
            case 0: return i9.m();
            case 1: return i9.n();
            case 2: return i9.o();
            case 3: return i9.e();
            case 4: return i9.p();
            case 5: return i9.b();
            case 6: return i9.c();
            case 7: return i9.g();
            case 8: return i9.h();
            case 9: return i9.f();
            case 10: return i9.i();
            case 11: return j8_2.Y();
            case 12: return j8_2.Z();
            case 13: return j8_2.c();
            case 14: return j8_2.a();
            case 15: return j8_2.o();
            case 16: return j8_2.P();
            case 17: return j8_2.Q();
            case 18: return j8_2.g();
            case 19: return j8_2.h();
            case 20: return j8_2.i();
            case 21: return j8_2.j();
            case 22: return j8_2.k();
            case 23: return j8_2.l();
            case 24: return j8_2.m();
            case 25: return j8_2.M();
            case 26: return j8_2.g0();
            case 27: return j8_2.w();
            case 28: return j8_2.d();
            default: return j8_2.e();
        }
    }
}
