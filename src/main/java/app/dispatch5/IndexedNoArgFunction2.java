/*
 * Selects one of thirty static no-argument calls over thirteen classes in app.cards, using an int
 * fixed at construction. The call runs, and its result is returned, each time the object is
 * invoked as a Kotlin Function0. The selector is the only state, so two instances with equal
 * selectors behave identically. The mapping from number to call is fixed by the order of the cases
 * below.
 */
package app.dispatch5;

import app.cards.c8_2;
import app.cards.cc_2;
import app.cards.d3_2;
import app.cards.d5_2;
import app.cards.d7;
import app.cards.e0_2;
import app.cards.e6;
import app.cards.e7_2;
import app.cards.f5_2;
import app.cards.f7_2;
import app.cards.f9_2;
import app.cards.ff_2;
import app.cards.g_2;

import kotlin.jvm.functions.Function0;

public final class IndexedNoArgFunction2 implements Function0 {
    public final int selector;

    public IndexedNoArgFunction2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 2 through 9 all go to d3_2 and 18 through 24 all go to f7_2, so renumbering
        // here changes which method every existing caller reaches.
        switch (selector) {
            case 0:
                return c8_2.b();
            case 1:
                return cc_2.b();
            case 2:
                return d3_2.a();
            case 3:
                return d3_2.f();
            case 4:
                return d3_2.q();
            case 5:
                return d3_2.r();
            case 6:
                return d3_2.k();
            case 7:
                return d3_2.c();
            case 8:
                return d3_2.d();
            case 9:
                return d3_2.n();
            case 10:
                return d5_2.m();
            case 11:
                return d5_2.n();
            case 12:
                return d5_2.o();
            case 13:
                return d7.a();
            case 14:
                return e0_2.a();
            case 15:
                return e6.a();
            case 16:
                return e7_2.a();
            case 17:
                return f5_2.a();
            case 18:
                return f7_2.d();
            case 19:
                return f7_2.e();
            case 20:
                return f7_2.f();
            case 21:
                return f7_2.h();
            case 22:
                return f7_2.a();
            case 23:
                return f7_2.c();
            case 24:
                return f7_2.b();
            case 25:
                return f9_2.n();
            case 26:
                return f9_2.o();
            case 27:
                return f9_2.m();
            case 28:
                return ff_2.e();
            // Selectors above 28 and below 0 all call g_2.b.
            default:
                return g_2.b();
        }
    }
}
