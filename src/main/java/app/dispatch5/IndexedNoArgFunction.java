/*
 * Maps an int selector to one of thirty static no-argument calls across eleven classes in
 * app.cards. When the object is invoked as a Kotlin Function0, it runs the chosen call and returns
 * the result. The selector is the only state, so an instance can be invoked any number of times.
 * Each invoke makes the call again rather than reusing an earlier result.
 */
package app.dispatch5;

import app.cards.t6_2;
import app.cards.te;
import app.cards.tf_2;
import app.cards.tg_2;
import app.cards.u5_2;
import app.cards.u6_2;
import app.cards.v0_2;
import app.cards.v1_2;
import app.cards.v2_2;
import app.cards.v5;
import app.cards.vd_2;

import kotlin.jvm.functions.Function0;

public final class IndexedNoArgFunction implements Function0 {
    public final int selector;

    public IndexedNoArgFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by class rather than by method name; selectors 3 to 11, for example,
        // all call tf_2 but in the order g, d, c, e, f, i, h, a, b.
        switch (selector) {
            case 0:
                return t6_2.a();
            case 1:
                return te.a();
            case 2:
                return te.b();
            case 3:
                return tf_2.g();
            case 4:
                return tf_2.d();
            case 5:
                return tf_2.c();
            case 6:
                return tf_2.e();
            case 7:
                return tf_2.f();
            case 8:
                return tf_2.i();
            case 9:
                return tf_2.h();
            case 10:
                return tf_2.a();
            case 11:
                return tf_2.b();
            case 12:
                return tg_2.b();
            case 13:
                return u5_2.g();
            case 14:
                return u5_2.a();
            case 15:
                return u5_2.i();
            case 16:
                return u6_2.a();
            case 17:
                return v0_2.a();
            case 18:
                return v0_2.b();
            case 19:
                return v1_2.b();
            case 20:
                return v1_2.a();
            case 21:
                return v2_2.l();
            case 22:
                return v2_2.e();
            case 23:
                return v2_2.g();
            case 24:
                return v2_2.h();
            case 25:
                return v2_2.i();
            case 26:
                return v2_2.j();
            case 27:
                return v2_2.k();
            case 28:
                return v5.a();
            // Every selector outside 0 to 28, including 29 itself and all negative values, ends
            // here at vd_2.n.
            default:
                return vd_2.n();
        }
    }
}
