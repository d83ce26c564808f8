/*
 * Defers a one-argument call behind a no-argument Kotlin function: the constructor stores a single
 * untyped argument with a selector, and invoke casts that argument to the type its selector
 * expects and passes it to one static method. The caller must pair each selector with an argument
 * of the matching type, since the cast happens only at invoke time and a mismatch throws
 * ClassCastException then, not at construction.
 */
package app.dispatch5;

import app.cards.ag_2;
import app.cards.ea;
import app.cards.fa_2;
import app.cards.h6_2;
import app.cards.h8_2;
import app.cards.ha_2;
import app.cards.he_2;
import app.cards.i9;
import app.cards.ie_2;
import app.cards.j8_2;
import app.cards.j_2;
import app.cards.je_2;
import app.cards.k5_2;
import app.cards.kc_2;
import app.cards.ke_2;
import app.cards.l0_2;
import app.cards.lc_2;
import app.cards.m5_2;
import app.cards.m6;
import app.cards.mh_2;
import app.cards.o5;
import app.cards.p4_2;
import app.cards.p8_2;
import app.cards.qh_2;
import app.cards.r2_2;
import app.cards.re_2;
import app.cards.rh_2;
import app.cards.s5;
import app.cards.s8_2;
import app.cards.tg_2;
import app.cards.th_2;
import app.cards.ue_2;
import app.cards.v1_2;
import app.cards.x9_2;
import app.cards.y6_2;
import app.cards.y7_2;
import app.cards.ye_2;
import app.cards.yg_2;
import app.cards.ze;

import com.braze.enums.CardKey;
import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.enums.DeviceKey;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ResultMapperFunction implements Function0 {
    public final int selector;
    /**
     * Declared Object so one field can carry a Task, a File array, a Map, a Throwable, enums or
     * app types, depending on the selector.
     */
    public final Object argument;

    public ResultMapperFunction(Object argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return h6_2.a((re_2) this.argument);
            case 1:
                return h8_2.a((Map.Entry) this.argument);
            case 2:
                return he_2.a((je_2) this.argument);
            case 3:
                return i9.a((Task) this.argument);
            case 4:
                return ie_2.b((j_2) this.argument);
            case 5:
                return j8_2.a((ha_2) this.argument);
            case 6:
                return k5_2.a((x9_2) this.argument);
            case 7:
                return kc_2.a((lc_2) this.argument);
            case 8:
                // Here and in selectors 10, 18, 19, 20 and 24 the argument is cast to the same
                // class whose static method is called, so that method receives an instance of its
                // own type.
                return l0_2.a((l0_2) this.argument);
            case 9:
                return m5_2.a((DelayedInitializationAnalyticsBehavior) this.argument);
            case 10:
                return m5_2.a((m5_2) this.argument);
            case 11:
                return mh_2.e((th_2) this.argument);
            case 12:
                return mh_2.a((rh_2) this.argument);
            case 13:
                return o5.a((DeviceKey) this.argument);
            case 14:
                // Selector 14 alone adds a fixed argument, passing Boolean.TRUE ahead of the
                // CardKey.
                return p4_2.a(Boolean.TRUE, (CardKey) this.argument);
            case 15:
                return p8_2.a((Set) this.argument);
            case 16:
                return qh_2.b((Map) this.argument);
            case 17:
                return r2_2.b((Throwable) this.argument);
            case 18:
                return s5.a((s5) this.argument);
            case 19:
                return s8_2.a((s8_2) this.argument);
            case 20:
                return tg_2.a((tg_2) this.argument);
            case 21:
                return v1_2.b((ag_2) this.argument);
            case 22:
                // Selectors 22 to 25 all target y6_2; 22 to 24 share the name a and differ only in
                // parameter type, which Java resolves from each cast.
                return y6_2.a((ea) this.argument);
            case 23:
                return y6_2.a((m6) this.argument);
            case 24:
                return y6_2.a((y6_2) this.argument);
            case 25:
                return y6_2.b((fa_2) this.argument);
            case 26:
                return y7_2.a((ke_2) this.argument);
            case 27:
                return ye_2.a((ue_2) this.argument);
            case 28:
                return ye_2.a((ze) this.argument);
            // Any selector outside 0 to 28 treats the argument as a File array for yg_2.a.
            default:
                return yg_2.a((File[]) this.argument);
        }
    }
}
