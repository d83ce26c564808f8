/*
 * Binds an sa_2 session to one of eleven single-argument calls, spread across j8_2, mh_2, qh_2,
 * yg_2 and zg_2, which runs on invoke().
 */
package app.dispatch5;

import app.cards.j8_2;
import app.cards.mh_2;
import app.cards.qh_2;
import app.cards.sa_2;
import app.cards.yg_2;
import app.cards.zg_2;

import kotlin.jvm.functions.Function0;

public final class SaSessionFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final sa_2 session;

    /**
     * The session reference is kept as given and passed on every invoke() call, so repeated calls
     * act on the same object.
     */
    public SaSessionFunction(sa_2 session, int selector) {
        this.session = session;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0: return j8_2.a(session);
            // The four mh_2 branches run b, f, g and d for selectors 1 to 4. Further down, zg_2
            // gets selector 9 for b, and every other value, such as 10 or 42, for c.
            case 1: return mh_2.b(session);
            case 2: return mh_2.f(session);
            case 3: return mh_2.g(session);
            case 4: return mh_2.d(session);
            case 5: return qh_2.b(session);
            case 6: return qh_2.c(session);
            case 7: return qh_2.d(session);
            case 8: return yg_2.a(session);
            case 9: return zg_2.b(session);
            default: return zg_2.c(session);
        }
    }
}
