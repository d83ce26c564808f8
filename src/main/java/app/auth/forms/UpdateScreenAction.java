/*
 * Holds every argument needed by AuthFormsKt.twoFactorBottomSheet and, when invoked with a
 * composer and an Integer, forwards them unchanged in constructor order together with the
 * composer. The Integer is unboxed and its value dropped. The flags passed on are the captured
 * flags with bit 0 forced on, run through q2.c_2.t.
 */
package app.auth.forms;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdateScreenAction implements Function2 {
    public final boolean isEnabled;
    public final String title;
    public final boolean isVisible;
    public final String subtitle;
    public final Date date;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final d3.s_2 navigator;
    public final int flags;

    public UpdateScreenAction(boolean isEnabled, String title, boolean isVisible, String subtitle,
                       Date date, Function1 onSelect, Function0 onClick, Function0 onDismiss,
                       d3.s_2 navigator, int flags) {
        this.isEnabled = isEnabled;
        this.title = title;
        this.isVisible = isVisible;
        this.subtitle = subtitle;
        this.date = date;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) i).intValue();
        // Example: flags 4 becomes 5 before t is applied, while flags that are already odd, such
        // as 7, are unchanged.
        int updateChangedFlags = q2.c_2.t(flags | 1);
        AuthFormsKt.twoFactorBottomSheet(isEnabled, title, isVisible, subtitle, date, onSelect, onClick, onDismiss, navigator, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
