/*
 * Passes a stored string to one of 30 static methods, from j9_2 through p4_2, each taking only
 * that string. The selector fixed at construction picks the target, and every invoke() re-runs it.
 */
package app.dispatch5;

import app.cards.j9_2;
import app.cards.kd;
import app.cards.l2_2;
import app.cards.me_2;
import app.cards.mh_2;
import app.cards.n8_2;
import app.cards.o7_2;
import app.cards.o8_2;
import app.cards.od_2;
import app.cards.oh_2;
import app.cards.p3_2;
import app.cards.p4_2;

import kotlin.jvm.functions.Function0;

public final class StringLookupSdkFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final String text;

    /**
     * The string is kept as given, so null or empty text goes straight through to the chosen
     * method.
     */
    public StringLookupSdkFunction(String text, int selector) {
        this.text = text;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0: return j9_2.d(text);
            case 1: return j9_2.e(text);
            case 2: return j9_2.f(text);
            case 3: return kd.b(text);
            case 4: return l2_2.c(text);
            case 5: return l2_2.d(text);
            case 6: return l2_2.b(text);
            // me_2 gets selectors 7 to 9 for a, b and c. oh_2 gets selectors 17 to 19 in the
            // method order c, a, b.
            case 7: return me_2.a(text);
            case 8: return me_2.b(text);
            case 9: return me_2.c(text);
            case 10: return mh_2.b(text);
            case 11: return mh_2.a(text);
            case 12: return n8_2.a(text);
            case 13: return o7_2.a(text);
            case 14: return o7_2.b(text);
            case 15: return o8_2.a(text);
            case 16: return od_2.b(text);
            case 17: return oh_2.c(text);
            case 18: return oh_2.a(text);
            case 19: return oh_2.b(text);
            case 20: return p3_2.a(text);
            // p4_2 takes selectors 21 to 28 along with every out-of-range value, so any selector
            // above 28 ends in p4_2.d.
            case 21: return p4_2.g(text);
            case 22: return p4_2.m(text);
            case 23: return p4_2.n(text);
            case 24: return p4_2.o(text);
            case 25: return p4_2.p(text);
            case 26: return p4_2.e(text);
            case 27: return p4_2.c(text);
            case 28: return p4_2.h(text);
            default: return p4_2.d(text);
        }
    }
}
