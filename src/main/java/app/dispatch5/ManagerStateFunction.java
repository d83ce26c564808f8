/*
 * Picks one of 30 static no-argument calls, spread across the o8_2 to r2_2 classes, and runs it
 * each time invoke() is called. The selector is the only field, so nothing is cached: each
 * invoke() repeats the call and returns its fresh result.
 */
package app.dispatch5;

import app.cards.o8_2;
import app.cards.o9_2;
import app.cards.od_2;
import app.cards.oe_2;
import app.cards.oh_2;
import app.cards.p2_2;
import app.cards.p4_2;
import app.cards.p5_2;
import app.cards.p8_2;
import app.cards.pf_2;
import app.cards.q4_2;
import app.cards.q5_2;
import app.cards.qd_2;
import app.cards.qg_2;
import app.cards.qh_2;
import app.cards.r2_2;

import kotlin.jvm.functions.Function0;

public final class ManagerStateFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;

    /**
     * Values 0 to 28 map to explicit cases in listing order; anything else falls through to
     * r2_2.j.
     */
    public ManagerStateFunction(int selector) {
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0: return o8_2.b();
            case 1: return o9_2.m();
            case 2: return od_2.b();
            case 3: return oe_2.b();
            // The three oh_2 branches run c, a and b for selectors 4, 5 and 6, so selector order
            // does not follow method-name order.
            case 4: return oh_2.c();
            case 5: return oh_2.a();
            case 6: return oh_2.b();
            case 7: return p2_2.e();
            case 8: return p2_2.g();
            case 9: return p2_2.c();
            case 10: return p2_2.a();
            case 11: return p2_2.b();
            case 12: return p4_2.e();
            case 13: return p4_2.b();
            case 14: return p4_2.d();
            case 15: return p5_2.b();
            case 16: return p8_2.a();
            case 17: return p8_2.b();
            case 18: return pf_2.b();
            case 19: return q4_2.m();
            case 20: return q5_2.b();
            case 21: return q5_2.c();
            case 22: return q5_2.d();
            case 23: return q5_2.a();
            case 24: return qd_2.n();
            case 25: return qd_2.m();
            case 26: return qg_2.m();
            // Selector 27 calls qh_2.b with no arguments. This is distinct from the qh_2.b
            // overloads that the other dispatchers call with a string, a session or a timestamp.
            case 27: return qh_2.b();
            case 28: return r2_2.z();
            default: return r2_2.j();
        }
    }
}
