/*
 * Captures the 23 arguments of ShippingComposables.ShippingAddressSection with three int words,
 * and replays that call when invoked as a Kotlin Function2 with a composer. The fields go out in
 * index order f$0 to f$22, then the composer, then the three ints. All fields are final, so every
 * invoke repeats an identical call.
 */
package app.basket;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.c_2;
import app.compose.q_2;
import shop.model.Address;
import shop.model.AppResult;

public final class CheckoutScreenLambda implements Function2 {
    public final Address f$0;
    public final String f$1;
    public final Function0 f$2;
    public final Function0 f$3;
    public final Address f$4;
    public final boolean f$5;
    public final Function1 f$6;
    public final AppResult f$7;
    public final String f$8;
    public final Function0 f$9;
    public final String f$10;
    public final AppResult f$11;
    public final String f$12;
    public final boolean f$13;
    public final Function1 f$14;
    public final boolean f$15;
    public final boolean f$16;
    public final Function1 f$17;
    public final String f$18;
    public final boolean f$19;
    public final s_2 f$20;
    public final boolean f$21;
    public final boolean f$22;
    /**
     * Kept exactly as given, and adjusted only inside invoke, so repeated invocations send the
     * same flags.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Forwarded untouched as the final argument.
     */
    public final int $$default;

    /**
     * The order of arguments must match the field order, because invoke forwards the fields by
     * position. Swapping two arguments of the same type, such as two of the five Strings or seven
     * booleans, would still compile but would feed the wrong parameters.
     */
    public CheckoutScreenLambda(Address address, String str, Function0 function0, Function0 function02, Address address2, boolean z, Function1 function1, AppResult appResult, String str2, Function0 function03, String str3, AppResult appResult2, String str4, boolean z2, Function1 function12, boolean z3, boolean z4, Function1 function13, String str5, boolean z5, s_2 modifier3, boolean z6, boolean z7, int i, int i2, int i3) {
        this.f$0 = address;
        this.f$1 = str;
        this.f$2 = function0;
        this.f$3 = function02;
        this.f$4 = address2;
        this.f$5 = z;
        this.f$6 = function1;
        this.f$7 = appResult;
        this.f$8 = str2;
        this.f$9 = function03;
        this.f$10 = str3;
        this.f$11 = appResult2;
        this.f$12 = str4;
        this.f$13 = z2;
        this.f$14 = function12;
        this.f$15 = z3;
        this.f$16 = z4;
        this.f$17 = function13;
        this.f$18 = str5;
        this.f$19 = z5;
        this.f$20 = modifier3;
        this.f$21 = z6;
        this.f$22 = z7;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        // The first argument must be a q_2, or the cast throws ClassCastException.
        q_2 composer2 = (q_2) composer;
        ((Integer) num).intValue();
        // Both changed words pass through c_2.t and $$default is passed as captured. Only
        // $$changed has its lowest bit forced on.
        ShippingComposables.ShippingAddressSection(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, composer2, c_2.t(this.$$changed | 1), c_2.t(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
