/*
 * One holder class serves eight different composable calls: each constructor fills the same seven
 * generic fields plus a mode from 0 to 7, and invoke switches on mode to cast the fields back and
 * call the matching target. The fields hold different types per mode, so model may be an
 * AppResult, a String, a List or a d5.c0_2. Constructor and switch branch must stay paired; a
 * value stored in the wrong field for its mode only fails, with a ClassCastException, when invoke
 * runs.
 */
package app.checkout2;

import java.util.List;

import k3.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines3.o1_2;
import app.coroutines3.s6_2;
import app.coroutines3.u1_2;
import app.coroutines3.v6_2;
import app.coroutines3.y1_2;
import app.coroutines3.z3_2;

import app.home.HomeSectionsKt;
import shop.model.AppResult;

import app.compose.d1_2;

import r1.p0_2;

import app.widget.LoyaltyFormState;
import app.utils.AppUtils;

public final class SectionContent implements Function2 {
    /**
     * Set only by the constructors and never changed; 0 to 6 each have their own case in invoke,
     * and 7 reaches the default branch.
     */
    public final int mode;
    public final Object modifier;
    public final Object function;
    public final boolean enabled;
    public final Object model;
    public final Object value;
    public final Object option;
    /**
     * Flags int; in every mode except 5 it goes through c_2.t with bit 0 set, while mode 5 passes
     * it unchanged as the last argument.
     */
    public final int state;

    /**
     * Mode 1, for PaymentCardCell; value and model are both Strings here, so swapping them at a
     * call site still compiles but swaps the two texts.
     */
    public SectionContent(String value, String model, boolean enabled, Function0 function, d3.s_2 modifier, y2.b_2 option, int state) {
        this.mode = 1;
        this.value = value;
        this.model = model;
        this.enabled = enabled;
        this.function = function;
        this.modifier = modifier;
        this.option = option;
        this.state = state;
    }

    /**
     * Mode 0, for PaymentResultCell; option holds a Function1 here, not a y2.b_2 as in mode 1.
     */
    public SectionContent(AppResult model, String value, boolean enabled, Function1 option, Function0 function, d3.s_2 modifier, int state) {
        this.mode = 0;
        this.model = model;
        this.value = value;
        this.enabled = enabled;
        this.option = option;
        this.function = function;
        this.modifier = modifier;
        this.state = state;
    }

    /**
     * Mode 2, whose values reach z3_2.g in this parameter order.
     */
    public SectionContent(d3.s_2 modifier, Function0 function, boolean enabled, m0_2 model, o1_2 value, y2.b_2 option, int state) {
        this.mode = 2;
        this.modifier = modifier;
        this.function = function;
        this.enabled = enabled;
        this.model = model;
        this.value = value;
        this.option = option;
        this.state = state;
    }

    /**
     * Mode 3, for y1_2.b; here model holds the y2.b_2 and option holds a p0_2.
     */
    public SectionContent(y2.b_2 model, Function0 function, d3.s_2 modifier, boolean enabled, u1_2 value, p0_2 option, int state) {
        this.mode = 3;
        this.model = model;
        this.function = function;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.option = option;
        this.state = state;
    }

    /**
     * Mode 6, for o2.w_2.c; the y2.b_2 sits in modifier and a d1_2 in function, so neither field
     * has a fixed type across modes.
     */
    public SectionContent(d5.c0_2 model, v6_2 value, wn.c0_2 option, boolean enabled, d1_2 function, y2.b_2 modifier, int state) {
        this.mode = 6;
        this.model = model;
        this.value = value;
        this.option = option;
        this.enabled = enabled;
        this.function = function;
        this.modifier = modifier;
        this.state = state;
    }

    /**
     * Mode 4, for s6_2.b; two y2.b_2 values go into value and function.
     */
    public SectionContent(d5.c0_2 model, y2.b_2 value, v6_2 option, d3.s_2 modifier, boolean enabled, y2.b_2 function, int state) {
        this.mode = 4;
        this.model = model;
        this.value = value;
        this.option = option;
        this.modifier = modifier;
        this.enabled = enabled;
        this.function = function;
        this.state = state;
    }

    /**
     * Mode 7, which reaches the default branch and calls showJoinLoyaltyBottomSheet with the three
     * Function0 values held in function, model and value.
     */
    public SectionContent(boolean enabled, Function0 function, Function0 model, Function0 value, d3.s_2 modifier, LoyaltyFormState option, int state) {
        this.mode = 7;
        this.enabled = enabled;
        this.function = function;
        this.model = model;
        this.value = value;
        this.modifier = modifier;
        this.option = option;
        this.state = state;
    }

    /**
     * Mode 5, for sponsoredBanners; i2 is discarded and state becomes the last int that
     * sponsoredBanners receives.
     */
    public SectionContent(List model, Function1 option, Function1 value, Function1 function, d3.s_2 modifier, boolean enabled, int i2, int state) {
        this.mode = 5;
        this.model = model;
        this.option = option;
        this.value = value;
        this.function = function;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                // Every branch ignores the int passed with the composer; for example state 0
                // reaches c_2.t as 1 and state 3 stays 3.
                PaymentComposables.PaymentResultCell((AppResult) this.model, (String) this.value, this.enabled, (Function1) this.option, (Function0) this.function, (d3.s_2) this.modifier, composer, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 1:
                q2.q_2 composer2 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                PaymentComposables.PaymentCardCell((String) this.value, (String) this.model, this.enabled, (Function0) this.function, (d3.s_2) this.modifier, (y2.b_2) this.option, composer2, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 2:
                q2.q_2 composer3 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                z3_2.g((d3.s_2) this.modifier, (Function0) this.function, this.enabled, (m0_2) this.model, (o1_2) this.value, (y2.b_2) this.option, composer3, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 3:
                q2.q_2 composer4 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                y1_2.b((y2.b_2) this.model, (Function0) this.function, (d3.s_2) this.modifier, this.enabled, (u1_2) this.value, (p0_2) this.option, composer4, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 4:
                q2.q_2 composer5 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                s6_2.b((d5.c0_2) this.model, (y2.b_2) this.value, (v6_2) this.option, (d3.s_2) this.modifier, this.enabled, (y2.b_2) this.function, composer5, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 5:
                q2.q_2 composer6 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                // Here the flags slot is always c_2.t(1) and state follows as a separate raw
                // argument, so mode 5 with state 6 sends c_2.t(1) and then 6.
                HomeSectionsKt.sponsoredBanners((List) this.model, (Function1) this.option, (Function1) this.value, (Function1) this.function, (d3.s_2) this.modifier, this.enabled, composer6, q2.c_2.t(1), this.state);
                return Unit.INSTANCE;
            case 6:
                q2.q_2 composer7 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                o2.w_2.c((d5.c0_2) this.model, (v6_2) this.value, (wn.c0_2) this.option, this.enabled, (d1_2) this.function, (y2.b_2) this.modifier, composer7, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            default:
                q2.q_2 composer8 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                // Reached by mode 7, and by any mode value not listed in the cases above.
                AppUtils.showJoinLoyaltyBottomSheet(this.enabled, (Function0) this.function, (Function0) this.model, (Function0) this.value, (d3.s_2) this.modifier, (LoyaltyFormState) this.option, composer8, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
        }
    }
}
