/*
 * Packs many parameterless factories into one Kotlin Function0 type: the constructor stores a
 * selector and invoke forwards to the static no-argument method that selector names, with no other
 * state kept between calls.
 */
package app.dispatch5;

import app.cards.g5_2;
import app.cards.gd_2;
import app.cards.ge_2;
import app.cards.h0_2;
import app.cards.h6_2;
import app.cards.h_2;
import app.cards.hd_2;
import app.cards.i6_2;
import app.cards.i7_2;
import app.cards.i9;

import kotlin.jvm.functions.Function0;

public final class ProviderFactoryFunction implements Function0 {
    public final int selector;

    public ProviderFactoryFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 each call one method, grouped by owning class; h0_2 supplies the most,
        // seven entries from 9 to 15.
        switch (this.selector) {
            case 0:
                return g5_2.a();
            case 1:
                return g5_2.b();
            case 2:
                return g5_2.c();
            case 3:
                return g5_2.d();
            case 4:
                return gd_2.e();
            case 5:
                return ge_2.a();
            case 6:
                return ge_2.b();
            case 7:
                return ge_2.c();
            case 8:
                return h_2.b();
            case 9:
                return h0_2.f();
            case 10:
                return h0_2.g();
            case 11:
                // Like cases 14 and 15, this calls h0_2 with no arguments, so it is a different
                // overload from the h0_2.d, b and c that BannerFunction passes a Banner to.
                return h0_2.d();
            case 12:
                return h0_2.k();
            case 13:
                return h0_2.m();
            case 14:
                return h0_2.b();
            case 15:
                return h0_2.c();
            case 16:
                return h6_2.a();
            case 17:
                return hd_2.a();
            case 18:
                return hd_2.b();
            case 19:
                return hd_2.c();
            case 20:
                return hd_2.d();
            case 21:
                return i6_2.d();
            case 22:
                return i6_2.a();
            case 23:
                return i6_2.b();
            case 24:
                return i6_2.c();
            case 25:
                return i7_2.b();
            case 26:
                return i9.d();
            case 27:
                return i9.j();
            case 28:
                return i9.k();
            // Any other selector, including negatives, calls i9.l.
            default:
                return i9.l();
        }
    }
}
