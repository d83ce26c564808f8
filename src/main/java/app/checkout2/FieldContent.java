/*
 * Captures the arguments of one PaymentMethodRow call and repeats that call each time it is
 * invoked with a composer, returning Unit; the int that comes with the composer is unboxed and
 * then ignored.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldContent implements Function2 {
    public final Function0 action;
    public final String addLabel;
    public final String cd;
    public final String enabled;
    public final String error;
    public final int flags;
    public final String hint;
    public final d3.s_2 modifier;
    public final int option;
    public final int selected;

    public FieldContent(int i2, String str, d3.s_2 modifier, String str2, String str3, String str4, String str5, Function0 function0, int i3, int i4) {
        this.flags = i2;
        this.addLabel = str;
        this.modifier = modifier;
        this.cd = str2;
        this.hint = str3;
        this.error = str4;
        this.enabled = str5;
        this.action = function0;
        this.option = i3;
        this.selected = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) obj2).intValue();
        // The stored option has its lowest bit forced on before it goes through c_2.t, so option 0
        // becomes 1 and option 6 becomes 7; the int given to invoke plays no part in this value.
        int changedFlags = q2.c_2.t(this.option | 1);
        PaymentComposables.PaymentMethodRow(this.flags, this.addLabel, this.modifier, this.cd, this.hint, this.error, this.enabled, this.action, composer, changedFlags, this.selected);
        return Unit.INSTANCE;
    }
}
