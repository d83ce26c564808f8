/*
 * Turns a selector fixed at construction into a no-argument Kotlin function with no other state.
 * Selectors 0 to 16 return a static factory's result from app.cards classes; higher ones build
 * library or app objects, return Unit, or fail.
 */
package app.dispatch5;

import app.cards.ye_2;
import app.cards.yf_2;
import app.cards.yg_2;
import app.cards.yh_2;
import app.cards.z4_2;
import app.cards.zg_2;
import app.cards.zh_2;

import com.google.android.gms.maps.GoogleMapOptions;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DefaultProviderFunction implements Function0 {
    public final int selector;

    public DefaultProviderFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ye_2.f();
            case 1:
                return ye_2.b();
            case 2:
                return ye_2.j();
            case 3:
                return ye_2.d();
            case 4:
                return yf_2.b();
            case 5:
                return yg_2.a();
            case 6:
                return yg_2.b();
            case 7:
                return yh_2.a();
            case 8:
                return yh_2.b();
            case 9:
                return z4_2.a();
            case 10:
                return z4_2.b();
            case 11:
                return zg_2.a();
            case 12:
                return zh_2.i();
            case 13:
                return zh_2.d();
            case 14:
                return zh_2.k();
            case 15:
                return zh_2.e();
            case 16:
                return zh_2.f();
            case 17:
                // the error call never returns normally
                q2.v_2.d("Unexpected call to default provider");
                // The throw ends the branch for Java, which cannot tell that q2.v_2.d does not
                // return; without it control would fall through into case 18 and return a new
                // r1.d0_2.
                throw new KotlinNothingValueException();
            case 18:
                return new r1.d0_2(0);
            case 19:
                return new androidx.lifecycle.c1_2();
            case 20:
                // Case 20 registers a LambdaDispatcher1 with selector 20 under the Kotlin class
                // reference for r7.b_2, obtained through kotlin.jvm.internal.Reflection, then
                // returns what builder.b produces.
                i7.e_2 builder = new i7.e_2(0);
                builder.a(Reflection.a.b(r7.b_2.class), new LambdaDispatcher1(20));
                return builder.b();
            case 21:
                // Selectors 21 and 25 to 28 all return the shared Unit singleton, giving callbacks
                // that do nothing but complete.
                return Unit.INSTANCE;
            case 22:
                return new t1.b0_2(0, 0);
            case 23:
                return th.e_2.a();
            case 24:
                return new GoogleMapOptions();
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Any selector above 28 or below 0 builds a new u1.x_2(0, 0).
            default:
                return new u1.x_2(0, 0);
        }
    }
}
