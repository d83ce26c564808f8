/*
 * Dispatches an int selector to one of thirty static no-argument calls across nine classes in
 * app.cards. The chosen call is made afresh on each invoke and its result is returned unchanged.
 * Selectors 3 to 12 all land on wf_2 and 17 to 26 on y6_2, so most of the table covers just those
 * two classes.
 */
package app.dispatch5;

import app.cards.vd_2;
import app.cards.w1_2;
import app.cards.wf_2;
import app.cards.x_2;
import app.cards.xd_2;
import app.cards.y2_2;
import app.cards.y6_2;
import app.cards.ya_2;
import app.cards.ye_2;

import kotlin.jvm.functions.Function0;

public final class IndexedNoArgFunction3 implements Function0 {
    public final int selector;

    public IndexedNoArgFunction3(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The numbers are positional keys: code that builds an instance must pass the number for
        // the wanted call, since nothing here checks it against a name.
        switch (selector) {
            case 0:
                return vd_2.o();
            case 1:
                return vd_2.m();
            case 2:
                return w1_2.b();
            case 3:
                return wf_2.R();
            case 4:
                return wf_2.W();
            case 5:
                return wf_2.U();
            case 6:
                return wf_2.S();
            case 7:
                return wf_2.T();
            case 8:
                return wf_2.z();
            case 9:
                return wf_2.h();
            case 10:
                return wf_2.b();
            case 11:
                return wf_2.c();
            case 12:
                return wf_2.V();
            case 13:
                return x_2.a();
            case 14:
                return xd_2.b();
            case 15:
                return y2_2.b();
            case 16:
                return y2_2.d();
            case 17:
                return y6_2.h();
            case 18:
                return y6_2.g();
            case 19:
                return y6_2.f();
            case 20:
                return y6_2.b();
            case 21:
                return y6_2.j();
            case 22:
                return y6_2.e();
            case 23:
                return y6_2.m();
            case 24:
                return y6_2.n();
            case 25:
                return y6_2.d();
            case 26:
                return y6_2.l();
            case 27:
                return ya_2.a();
            case 28:
                return ye_2.h();
            // Selector 29, anything larger, and all negatives call ye_2.e.
            default:
                return ye_2.e();
        }
    }
}
