/*
 * Function2 that takes a Composer and a boxed changed value and calls owner.Content with the
 * stored action and flags from updateChangedFlags(7). The incoming changed value only needs to be
 * an Integer, and a null or another type throws at the cast.
 */
package app.ui3;

import app.compose.ComposeUtils;
import app.compose.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultAction implements Function2 {
    public final int $id;
    public final FlowHolder owner;
    public final Function0 action;

    public ResultAction(FlowHolder owner, Function0 action, int changed, int id) {
        this.$id = id;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$id;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        int flags;
        // Both branches make the same call, so every $id value behaves alike.
        switch (id) {
            case 0:
                flags = ComposeUtils.updateChangedFlags(7);
                this.owner.Content(this.action, composer, flags);
                return Unit.INSTANCE;
            default:
                flags = ComposeUtils.updateChangedFlags(7);
                this.owner.Content(this.action, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
