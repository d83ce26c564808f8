/*
 * Captures the inputs of a SecurityCodeField and draws it when invoked with a composer and an int
 * of flags, or calls U on the composer when the R check on those flags fails. Both switch branches
 * run the same steps, so the state value chosen at construction never changes what is drawn.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;

public final class ItemContent implements Function2 {
    public final int leadingIcon;
    public final AppResult errorMessage;
    public final String option;
    public final String label;
    public final boolean onAction;
    public final Function1 function;
    public final Function1 handler;
    public final int state;
    public final Function0 trailingIcon;

    public ItemContent(String str, int i2, AppResult appResult, String str2, boolean z, Function1 function1, Function1 function12, Function0 function0, int i3) {
        // state picks the switch branch in invoke; 0 goes to the first case and every other value
        // to the default, which does the same thing.
        this.state = i3;
        this.option = str;
        this.leadingIcon = i2;
        this.errorMessage = appResult;
        this.label = str2;
        this.onAction = z;
        this.function = function1;
        this.handler = function12;
        this.trailingIcon = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2;
        switch (this.state) {
            case 0:
                q2.q_2 composer = (q2.q_2) obj;
                i2 = ((Integer) obj2).intValue();
                q2.u_2 composerImpl = (q2.u_2) composer;
                // R receives the lowest bit and whether the two low bits differ from 2: flags 2
                // gives (0, false), flags 3 gives (1, true). SecurityCodeField gets null after the
                // trailing icon callback and a fixed 0 as its last argument.
                if (composerImpl.R(i2 & 1, (i2 & 3) != 2)) {
                    PaymentComposables.SecurityCodeField(this.option, this.leadingIcon, this.errorMessage, this.label, this.onAction, this.function, this.handler, this.trailingIcon, null, composerImpl, 0);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            default:
                q2.q_2 composer2 = (q2.q_2) obj;
                i2 = ((Integer) obj2).intValue();
                q2.u_2 composerImpl2 = (q2.u_2) composer2;
                if (composerImpl2.R(i2 & 1, (i2 & 3) != 2)) {
                    PaymentComposables.SecurityCodeField(this.option, this.leadingIcon, this.errorMessage, this.label, this.onAction, this.function, this.handler, this.trailingIcon, null, composerImpl2, 0);
                } else {
                    composerImpl2.U();
                }
                return Unit.INSTANCE;
        }
    }
}
