/*
 * Defers a single-string call until invoke(), choosing among 30 static methods from p4_2 to zg_2
 * by the selector. The stored string is the only argument, except in two branches that also pass
 * the same fixed string constant as a second argument. Each invoke() repeats the call rather than
 * reusing an earlier result.
 */
package app.dispatch5;

import app.cards.p4_2;
import app.cards.qh_2;
import app.cards.r2_2;
import app.cards.re_2;
import app.cards.u4_2;
import app.cards.u5_2;
import app.cards.v1_2;
import app.cards.v2_2;
import app.cards.vh_2;
import app.cards.w9_2;
import app.cards.wf_2;
import app.cards.y2_2;
import app.cards.y6_2;
import app.cards.ya_2;
import app.cards.yg_2;
import app.cards.zg_2;

import kotlin.jvm.functions.Function0;

public final class StringLookupFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    /**
     * The text is passed unchanged to whichever method the selector picks; this class does no null
     * or empty check.
     */
    public final String text;

    public StringLookupFunction(String text, int selector) {
        this.text = text;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0:
                return p4_2.j(text);
            case 1:
                // Selectors 1 and 22 are the only branches with a second argument, and both use
                // the same literal.
                return p4_2.a(text, "43.1.1");
            case 2:
                return p4_2.k(text);
            case 3:
                return p4_2.l(text);
            case 4:
                return qh_2.a(text);
            case 5:
                return qh_2.b(text);
            case 6:
                return qh_2.c(text);
            case 7:
                return r2_2.b(text);
            case 8:
                return re_2.a(text);
            case 9:
                return u4_2.b(text);
            case 10:
                return u5_2.a(text);
            case 11:
                // Selectors 11 to 18 all reach v1_2, in the method order p, n, j, l, h, d, b, f.
                // Renumbering these cases changes which method an existing selector calls.
                return v1_2.p(text);
            case 12:
                return v1_2.n(text);
            case 13:
                return v1_2.j(text);
            case 14:
                return v1_2.l(text);
            case 15:
                return v1_2.h(text);
            case 16:
                return v1_2.d(text);
            case 17:
                return v1_2.b(text);
            case 18:
                return v1_2.f(text);
            case 19:
                return v2_2.a(text);
            case 20:
                return vh_2.b(text);
            case 21:
                return w9_2.b(text);
            case 22:
                return wf_2.a(text, "43.1.1");
            case 23:
                return y2_2.a(text);
            case 24:
                return y6_2.a(text);
            case 25:
                return ya_2.a(text);
            case 26:
                return yg_2.a(text);
            case 27:
                return zg_2.b(text);
            case 28:
                return zg_2.a(text);
            // Selector 29 and any value outside 0 to 28 call zg_2.e; -1, for example, ends up
            // here.
            default:
                return zg_2.e(text);
        }
    }
}
