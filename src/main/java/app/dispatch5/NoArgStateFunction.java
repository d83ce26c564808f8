/*
 * Runs one of 30 static no-argument calls chosen by the selector, spread across j8_2, j9_2, je_2,
 * jg_2, jh_2, kd, l_2, l0_2, l2_2 and m5_2. The selector is the only state, so each invoke()
 * repeats its call and returns that call's current result.
 */
package app.dispatch5;

import app.cards.j8_2;
import app.cards.j9_2;
import app.cards.je_2;
import app.cards.jg_2;
import app.cards.jh_2;
import app.cards.kd;
import app.cards.l2_2;
import app.cards.m5_2;
import app.cards.l_2;
import app.cards.l0_2;

import kotlin.jvm.functions.Function0;

public final class NoArgStateFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;

    /**
     * The explicit selectors run from 0 to 28; for example, 11 maps to j9_2.a and 14 to je_2.h.
     */
    public NoArgStateFunction(int selector) {
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Eleven selectors, 0 to 10, all go to j8_2 in an order that does not follow method
            // names. Renumbering any case changes which call an existing selector value reaches.
            case 0: return j8_2.f();
            case 1: return j8_2.N();
            case 2: return j8_2.S();
            case 3: return j8_2.T();
            case 4: return j8_2.V();
            case 5: return j8_2.W();
            case 6: return j8_2.e0();
            case 7: return j8_2.n();
            case 8: return j8_2.b0();
            case 9: return j8_2.c0();
            case 10: return j8_2.b();
            case 11: return j9_2.a();
            case 12: return j9_2.b();
            case 13: return j9_2.c();
            case 14: return je_2.h();
            case 15: return je_2.f();
            case 16: return je_2.c();
            case 17: return je_2.d();
            case 18: return je_2.b();
            case 19: return jg_2.a();
            case 20: return jg_2.b();
            case 21: return jg_2.d();
            case 22: return jh_2.a();
            case 23: return kd.c();
            case 24: return l_2.a();
            case 25: return l_2.b();
            case 26: return l0_2.m();
            case 27: return l2_2.b();
            case 28: return l2_2.c();
            // Selector 29 and any out-of-range value call m5_2.a.
            default: return m5_2.a();
        }
    }
}
