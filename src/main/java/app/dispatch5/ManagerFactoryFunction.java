/*
 * Serves as a set of stateless no-argument Kotlin functions; each instance keeps only the selector
 * given at construction, and every invoke calls the one static no-argument method on an app.cards
 * class that the selector maps to, returning its result unchanged.
 */
package app.dispatch5;

import app.cards.m5_2;
import app.cards.m8_2;
import app.cards.mb_2;
import app.cards.mc_2;
import app.cards.me_2;
import app.cards.mh_2;
import app.cards.n1_2;
import app.cards.n9_2;
import app.cards.o0_2;
import app.cards.o6_2;
import app.cards.o7_2;
import app.cards.o8_2;

import kotlin.jvm.functions.Function0;

public final class ManagerFactoryFunction implements Function0 {
    public final int selector;

    public ManagerFactoryFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 each map to one method, grouped by owning class; mh_2 alone supplies
        // eleven entries, 10 through 20.
        switch (this.selector) {
            case 0:
                return m5_2.b();
            case 1:
                // This is a no-argument m8_2.b, separate from the Class-taking and two-argument
                // m8_2.b calls made by the Class-based functions here.
                return m8_2.b();
            case 2:
                return mb_2.c();
            case 3:
                return mb_2.d();
            case 4:
                return mb_2.b();
            case 5:
                return mc_2.a();
            case 6:
                return mc_2.b();
            case 7:
                return me_2.a();
            case 8:
                return me_2.b();
            case 9:
                return me_2.c();
            case 10:
                return mh_2.k();
            case 11:
                return mh_2.l();
            case 12:
                return mh_2.q();
            case 13:
                return mh_2.c();
            case 14:
                return mh_2.g();
            case 15:
                return mh_2.i();
            case 16:
                return mh_2.m();
            case 17:
                return mh_2.n();
            case 18:
                return mh_2.d();
            case 19:
                return mh_2.e();
            case 20:
                return mh_2.p();
            case 21:
                return n1_2.a();
            case 22:
                return n9_2.m();
            case 23:
                return o0_2.b();
            case 24:
                return o6_2.m();
            case 25:
                return o7_2.a();
            case 26:
                return o7_2.b();
            case 27:
                return o7_2.c();
            case 28:
                return o8_2.d();
            // Every selector that is not 0 to 28, negatives included, calls o8_2.a.
            default:
                return o8_2.a();
        }
    }
}
