/*
 * Bundles a modifier, an action callback, an enabled flag and a changed mask into a two-argument
 * function that forwards them to one of three button calls. Which call runs is fixed by the kind
 * each constructor sets, and the constructors differ only in parameter order. invoke casts its
 * first argument to q_2, reads the Integer second argument, and returns Unit.
 */
package app.storehours.state;

import components.BrushFactory;
import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.c_2;
import app.compose.q_2;
import app.utils.AppUtils;

public final class ActionButtonLambda implements Function2 {
    /**
     * Chooses the target in invoke: 0 goes to AppUtils.showCameraPlaceholder, 1 to
     * SecondaryActionButton, and any other value to PrimaryActionButton.
     */
    public final int kind;
    public final Function0 action;

    public final s_2 modifier;

    public final boolean enabled;

    public final int changed;

    public ActionButtonLambda(s_2 modifier, Function0 action, boolean enabled, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.action = action;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        int kind = this.kind;
        // Bit 0 of changed is set before the value goes through c_2.t, so, for example, a stored
        // changed of 6 is passed as 7.
        int updatedFlags = c_2.t(this.changed | 1);
        boolean enabled = this.enabled;
        Function0 action = this.action;
        s_2 modifier = this.modifier;
        switch (kind) {
            case 0:
                AppUtils.showCameraPlaceholder(updatedFlags, modifier, action, composer, enabled);
                break;
            case 1:
                BrushFactory.SecondaryActionButton(updatedFlags, modifier, action, composer, enabled);
                break;
            default:
                BrushFactory.PrimaryActionButton(updatedFlags, modifier, action, composer, enabled);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The modifier, enabled, action order selects kind 2, so invoke reaches PrimaryActionButton.
     */
    public ActionButtonLambda(s_2 modifier, boolean enabled, Function0 action, int changed) {
        this.kind = 2;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The action-first order selects kind 0, so invoke reaches the camera placeholder call.
     */
    public ActionButtonLambda(Function0 action, s_2 modifier, boolean enabled, int changed) {
        this.kind = 0;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }
}
