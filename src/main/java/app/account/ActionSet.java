/*
 * Wraps a click callback and a modifier in a two-argument function. When it is invoked with a
 * composer and an int, it calls one of five composables, chosen by variant. Every branch passes
 * the same onClick and modifier, plus a changed value taken from q2.c_2.t. The function always
 * returns Unit.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.order.compose.OrderScreensKt;
import app.checkout3.AddCardScreenKt;

public final class ActionSet implements Function2 {
    // Selects which composable is rendered
    public final int variant;
    public final Function0 onClick;
    public final d3.s_2 modifier;

    public ActionSet(Function0 onClick, d3.s_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        q2.q_2 composer = (q2.q_2) obj;
        ((Number) obj2).intValue();
        // Values 0 to 3 have their own branches; any other value, including a negative one, goes
        // to the default branch.
        switch (variant) {
            case 0: {
                int changed = q2.c_2.t(1);
                AccountComposables.ClickableButton(this.onClick, this.modifier, composer, changed);
                break;
            }
            case 1: {
                int changed = q2.c_2.t(1);
                AccountScreensKt.HelpCenterTermsItem(this.onClick, this.modifier, composer, changed);
                break;
            }
            case 2: {
                int changed = q2.c_2.t(1);
                com.bumptech.glide.f_2.d(this.onClick, this.modifier, composer, changed);
                break;
            }
            case 3: {
                int changed = q2.c_2.t(1);
                OrderScreensKt.EmptyOrderList(this.onClick, this.modifier, composer, changed);
                break;
            }
            default: {
                // The default branch, which renders AddCardSubmitButton, is the only one that
                // passes 49 to q2.c_2.t instead of 1.
                int changed = q2.c_2.t(49);
                AddCardScreenKt.AddCardSubmitButton(this.onClick, this.modifier, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
