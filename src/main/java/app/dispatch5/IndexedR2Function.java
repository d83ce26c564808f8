/*
 * Picks one of thirty static no-argument calls by selector and runs it each time the instance is
 * invoked as a Kotlin Function0. Twenty of the calls are on r2_2 (selectors 0 to 19) and the rest
 * are on r5_2, rd_2, s2_2 and t2_2. No r2_2 instance is bound here; the selector is the only
 * field.
 */
package app.dispatch5;

import app.cards.r2_2;
import app.cards.r5_2;
import app.cards.rd_2;
import app.cards.s2_2;
import app.cards.t2_2;

import kotlin.jvm.functions.Function0;

public final class IndexedR2Function implements Function0 {
    public final int selector;

    public IndexedR2Function(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The r2_2 methods are not in letter order (selector 0 calls k and selector 12 calls a),
        // so a number must be looked up here, not inferred from a method name.
        switch (selector) {
            case 0:
                return r2_2.k();
            case 1:
                return r2_2.l();
            case 2:
                return r2_2.o();
            case 3:
                return r2_2.r();
            case 4:
                return r2_2.f();
            case 5:
                return r2_2.y();
            case 6:
                return r2_2.h();
            case 7:
                return r2_2.e();
            case 8:
                return r2_2.m();
            case 9:
                return r2_2.p();
            case 10:
                return r2_2.t();
            case 11:
                return r2_2.s();
            case 12:
                return r2_2.a();
            case 13:
                return r2_2.g();
            case 14:
                return r2_2.v();
            case 15:
                return r2_2.c();
            case 16:
                return r2_2.q();
            case 17:
                return r2_2.A();
            case 18:
                return r2_2.w();
            case 19:
                return r2_2.i();
            case 20:
                return r5_2.f();
            case 21:
                return r5_2.d();
            case 22:
                return r5_2.h();
            case 23:
                return r5_2.i();
            case 24:
                return r5_2.j();
            case 25:
                return rd_2.a();
            case 26:
                return s2_2.c();
            case 27:
                return s2_2.d();
            case 28:
                return t2_2.a();
            // Selectors outside 0 to 28 all reach t2_2.b.
            default:
                return t2_2.b();
        }
    }
}
