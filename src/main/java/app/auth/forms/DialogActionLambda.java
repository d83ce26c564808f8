/*
 * Invoked with a composer and an Integer, it renders one of two AuthFormsKt checkboxes with the
 * captured store, onAction and navigator: the privacy policy checkbox when kind is 0, the terms
 * and conditions checkbox for any other kind. The Integer is unboxed and its value dropped. In
 * both branches the captured flags get their lowest bit set and go through q2.c_2.t before being
 * passed on.
 */
package app.auth.forms;

import app.formfield.FormFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogActionLambda implements Function2 {
    public final int kind;
    public final FormFieldState store;
    public final Function0 onAction;
    public final d3.s_2 navigator;
    public final int flags;

    public DialogActionLambda(FormFieldState store, Function0 onAction, d3.s_2 navigator, int flags, int kind) {
        this.kind = kind;
        this.store = store;
        this.onAction = onAction;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) i).intValue();
        switch (kind) {
            case 0:
            {
                int updateChangedFlags = q2.c_2.t(flags | 1);
                AuthFormsKt.privacyPolicyCheckbox(store, onAction, navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:
            {
                int updateChangedFlags = q2.c_2.t(flags | 1);
                AuthFormsKt.termsAndConditionsCheckbox(store, onAction, navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
