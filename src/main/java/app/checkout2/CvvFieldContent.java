/*
 * Holds a selected number, a title, a change callback and an enabled flag, and passes them to
 * CvvTextField when invoked with a Boolean, a composer and an int of flags; when the R check on
 * those flags fails it calls U on the composer instead.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.format2.TextFieldsKt;

public final class CvvFieldContent implements Function3 {
    public final boolean enabled;
    public final Function1 onChange;
    public final int selected;
    public final String title;

    public CvvFieldContent(int i2, String str, Function1 function1, boolean enabled) {
        this.selected = i2;
        this.title = str;
        this.onChange = function1;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Boolean) obj).getClass();
        q2.q_2 composer = (q2.q_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        q2.u_2 composerImpl = (q2.u_2) composer;
        // Example: flags 16 gives 16 & 1 = 0 and 16 & 17 = 16, so R receives (0, false); flags 1
        // gives 1 & 1 = 1 and 1 & 17 = 1, so R receives (1, true).
        if (composerImpl.R(intValue & 1, (intValue & 17) != 16)) {
            int selected = this.selected;
            String text = kotlin.text.p_2.k(selected, "0");
            d3.s_2 modifier = androidx.compose.ui.platform.a_2.a(d3.p_2.a, "osc_payment_cvv_field");
            TextFieldsKt.CvvTextField(this.title, this.onChange, selected, modifier, this.enabled, true, text, null, composerImpl, 199680, 128);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
