/*
 * Replays a ShippingComposables.InfoRow call with nine captured values as a Kotlin Function2 of
 * composer and Integer, forwarding fields f$0 to f$8 in order.
 */
package app.basket;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.c_2;
import app.compose.q_2;

public final class FormLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int f$0;
    public final String f$1;
    public final String f$2;
    public final boolean f$3;
    public final s_2 f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    public final Function0 f$8;

    public FormLambda(int i, String str, String str2, boolean z, s_2 modifier3, String str3, String str4, String str5, Function0 function0, int i2, int i3) {
        this.f$0 = i;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = z;
        this.f$4 = modifier3;
        this.f$5 = str3;
        this.f$6 = str4;
        this.f$7 = str5;
        this.f$8 = function0;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        q_2 composer2 = (q_2) composer;
        ((Integer) num).intValue();
        // Only $$changed gets its lowest bit set and goes through c_2.t, so a captured 4 becomes
        // c_2.t(5), while $$changed1 is passed raw. The two-word lambdas in this package wrap both
        // words in c_2.t instead.
        ShippingComposables.InfoRow(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composer2, c_2.t(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
