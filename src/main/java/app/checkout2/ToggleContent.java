/*
 * Stores a flag, a text, a toggle callback and a modifier for PhoneMessagingOptInScreen, and
 * invoking it with a composer makes that call and returns Unit.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final boolean captured;
    public final d3.s_2 modifier;
    public final Function1 onToggle;
    public final int option;
    public final String text;

    /**
     * i3 selects the switch branch and i2 is dropped; both branches make the same call, so the
     * screen never depends on either int.
     */
    public ToggleContent(boolean z, String str, Function1 function1, d3.s_2 modifier, int i2, int i3) {
        this.option = i3;
        this.captured = z;
        this.text = str;
        this.onToggle = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.option) {
            case 0:
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                // Flags are always c_2.t(1), and the int that arrives with the composer is
                // ignored.
                PhoneMessagingOptInScreens.PhoneMessagingOptInScreen(this.captured, this.text, this.onToggle, this.modifier, composer, q2.c_2.t(1));
                return Unit.INSTANCE;
            default:
                q2.q_2 composer2 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                PhoneMessagingOptInScreens.PhoneMessagingOptInScreen(this.captured, this.text, this.onToggle, this.modifier, composer2, q2.c_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
