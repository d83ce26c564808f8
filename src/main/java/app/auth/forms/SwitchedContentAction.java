/*
 * Renders one of three form fields with the captured store and navigator each time it is invoked
 * with a composer: AuthFormsKt.formField for kind 0, the basket AddressPhoneField for kind 1 and
 * ReferencesField for any other kind. The Integer argument is unboxed and dropped. Each case
 * passes its own fixed constant through q2.c_2.t rather than anything taken from the arguments or
 * fields.
 */
package app.auth.forms;

import app.basket.BasketComposables;
import app.formfield.FormFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedContentAction implements Function2 {
    public final int kind;
    public final FormFieldState store;
    public final d3.s_2 navigator;

    public SwitchedContentAction(FormFieldState store, d3.s_2 navigator, int kind, int kindFlag) {
        this.kind = kindFlag;
        this.store = store;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) i).intValue();
        switch (kind) {
            case 0:
            {
                int updateChangedFlags = q2.c_2.t(49);
                AuthFormsKt.formField(this.store, this.navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int updateChangedFlags = q2.c_2.t(1);
                BasketComposables.AddressPhoneField(this.store, this.navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:
            {
                int updateChangedFlags = q2.c_2.t(1);
                BasketComposables.ReferencesField(this.store, this.navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
